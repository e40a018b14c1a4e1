/*
 * A command with no data of its own; the id and header, passed through the full constructor to
 * SRMessage, are all it conveys.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks the server for a reply; carries an EmptyPayload.
 */
public class PingCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public PingCommand(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Sets nothing itself; SRMessage's implicit no-argument constructor supplies the state.
   */
  public PingCommand() {
  }

  /**
   * Dispatches to handle(PingCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
