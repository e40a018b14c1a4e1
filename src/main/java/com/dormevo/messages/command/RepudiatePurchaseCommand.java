/*
 * A command carrying a PurchaseRepudiatedPayload; id, header and payload go straight to SRMessage.
 * RepudiatePurchaseCommandBuilder assembles it by joining that payload with the builder's id and
 * header.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

/**
 * Tells the client that a purchase was repudiated, so its currency is taken back.
 */
public class RepudiatePurchaseCommand extends SRMessage<PurchaseRepudiatedPayload> implements SRCommand {
  public RepudiatePurchaseCommand(MessageId messageId, SRMessageHeader header, PurchaseRepudiatedPayload payload) {
    super(messageId, header, payload);
  }

  public RepudiatePurchaseCommand() {
  }

  /**
   * Dispatches to handle(RepudiatePurchaseCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this selects the RepudiatePurchaseCommand overload of handle at compile
    // time.
    handler.handle(this);
  }
}
