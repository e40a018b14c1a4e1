/*
 * An event with no data of its own beyond its class, id and header; the full constructor passes
 * all three values, with the payload, unchanged to SRMessage.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Carries an EmptyPayload; the header tells whose balance was queried.
 */
public class BalanceQueriedEvent extends SRMessage<EmptyPayload> implements SREvent {

  /**
   * Sets nothing; SRMessage's implicit no-argument constructor supplies id, header and payload.
   */
  public BalanceQueriedEvent() {}

  public BalanceQueriedEvent(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(BalanceQueriedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
