/*
 * A command that shares the GooglePurchasePayload type with ValidateGooglePlayPurchaseCommand, so
 * only the concrete class tells a handler whether to consume or to validate.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for a Google Play purchase to be consumed.
 */
public class ConsumeGooglePlayPurchaseCommand extends SRMessage<GooglePurchasePayload> implements SRCommand {
  public ConsumeGooglePlayPurchaseCommand(MessageId messageId, SRMessageHeader header, GooglePurchasePayload payload) {
    super(messageId, header, payload);
  }

  public ConsumeGooglePlayPurchaseCommand() {
  }

  /**
   * Dispatches to handle(ConsumeGooglePlayPurchaseCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Java picks the overload from the static type of this, which here is this class, so the
    // choice is fixed at compile time.
    handler.handle(this);
  }
}
