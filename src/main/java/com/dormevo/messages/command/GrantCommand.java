/*
 * A command whose payload is a Grant from com.dormevo.api; the full constructor forwards id,
 * header and payload to SRMessage without checks, so a null Grant passes through.
 */
package com.dormevo.messages.command;

import com.dormevo.api.Grant;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * The server's answer to a grant request; a null payload means no grant for this user.
 */
public class GrantCommand extends SRMessage<Grant> implements SRCommand {
  public GrantCommand(MessageId messageId, SRMessageHeader header, Grant payload) {
    super(messageId, header, payload);
  }

  /**
   * Relies on SRMessage's implicit no-argument constructor for all state.
   */
  public GrantCommand() {
  }

  /**
   * Dispatches to handle(GrantCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
