/*
 * A command whose class, id and header carry the whole request; the full constructor passes all
 * three, with the payload, to SRMessage as given.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for the wallet balance to be set; carries an EmptyPayload.
 */
public class SetCurrencyBalanceCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public SetCurrencyBalanceCommand(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Relies on SRMessage's implicit no-argument constructor for every field.
   */
  public SetCurrencyBalanceCommand() {
  }

  /**
   * Dispatches to handle(SetCurrencyBalanceCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
