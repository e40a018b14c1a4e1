/*
 * A command whose meaning comes from its class, id and header; the full constructor forwards
 * these, with the payload, unchanged to SRMessage.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for the wallet balance; carries an EmptyPayload.
 */
public class QueryBalanceCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public QueryBalanceCommand(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  public QueryBalanceCommand() {
  }

  /**
   * Dispatches to handle(QueryBalanceCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Resolved at compile time to the QueryBalanceCommand overload, because this has that static
    // type here.
    handler.handle(this);
  }
}
