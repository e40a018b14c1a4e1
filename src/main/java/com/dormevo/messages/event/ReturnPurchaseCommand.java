/*
 * Carries a PurchaseReturnedPayload like PurchaseReturnedEvent, but implements SRCommand instead
 * of SREvent. accept still dispatches to a handle overload of its own, so handlers tell the
 * command from the event by class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseReturnedPayload;

/**
 * Tells the client that a purchase was returned, so its currency is taken back.
 */
public class ReturnPurchaseCommand extends SRMessage<PurchaseReturnedPayload> implements SRCommand {
  /**
   * Unlike the event classes, the full constructor comes first here; both forms behave the same,
   * with arguments passed to SRMessage unchanged.
   */
  public ReturnPurchaseCommand(MessageId messageId, SRMessageHeader header, PurchaseReturnedPayload payload) {
    super(messageId, header, payload);
  }

  public ReturnPurchaseCommand() {
  }

  /**
   * Dispatches to handle(ReturnPurchaseCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Binds to handle(ReturnPurchaseCommand), never to the PurchaseReturnedEvent overload, even
    // though the payload type is the same.
    handler.handle(this);
  }
}
