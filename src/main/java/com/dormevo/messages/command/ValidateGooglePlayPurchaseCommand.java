/*
 * A command with a GooglePurchasePayload, the same payload type ConsumeGooglePlayPurchaseCommand
 * uses, so handlers tell the two apart only by the class that accept dispatches on.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks the server to validate a Google Play purchase.
 */
public class ValidateGooglePlayPurchaseCommand extends SRMessage<GooglePurchasePayload> implements SRCommand {
  public ValidateGooglePlayPurchaseCommand(MessageId messageId, SRMessageHeader header, GooglePurchasePayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Sets nothing itself; SRMessage's implicit no-argument constructor supplies id, header and
   * payload.
   */
  public ValidateGooglePlayPurchaseCommand() {
  }

  /**
   * Dispatches to handle(ValidateGooglePlayPurchaseCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
