/*
 * A command with no data beyond its class, id and header; the full constructor forwards these and
 * the payload to SRMessage unchanged, and accept routes it to its own MessageHandler overload.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for the identity assigned to this installation; carries an EmptyPayload.
 */
public class RetrieveAssignedIdentityCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public RetrieveAssignedIdentityCommand(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Sets nothing; SRMessage's implicit no-argument constructor provides the state.
   */
  public RetrieveAssignedIdentityCommand() {
  }

  /**
   * Dispatches to handle(RetrieveAssignedIdentityCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
