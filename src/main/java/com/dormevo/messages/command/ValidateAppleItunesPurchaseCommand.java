/*
 * A command carrying an AppleItunesPurchasePayload, built by
 * ValidateAppleItunesPurchaseCommandBuilder from that payload plus an id and header; the full
 * constructor forwards all three to SRMessage unchanged.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks the server to validate an Apple iTunes purchase.
 */
public class ValidateAppleItunesPurchaseCommand extends SRMessage<AppleItunesPurchasePayload> implements SRCommand {
  public ValidateAppleItunesPurchaseCommand(MessageId messageId, SRMessageHeader header, AppleItunesPurchasePayload payload) {
    super(messageId, header, payload);
  }

  public ValidateAppleItunesPurchaseCommand() {
  }

  /**
   * Dispatches to handle(ValidateAppleItunesPurchaseCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The overload is chosen at compile time, using this class as the static type of this.
    handler.handle(this);
  }
}
