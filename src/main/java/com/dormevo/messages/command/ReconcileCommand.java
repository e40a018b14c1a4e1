/*
 * A command identified by its class alone, with the id and header giving its context; the full
 * constructor passes all three values to SRMessage unchanged.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for the wallet to be reconciled; carries an EmptyPayload.
 */
public class ReconcileCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public ReconcileCommand(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * All state comes from SRMessage's implicit no-argument constructor; nothing here assigns a
   * field.
   */
  public ReconcileCommand() {
  }

  /**
   * Dispatches to handle(ReconcileCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
