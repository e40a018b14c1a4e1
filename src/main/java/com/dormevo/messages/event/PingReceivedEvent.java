/*
 * Wraps the sender's Long in an SRMessage marked as an SREvent. accept routes it to the
 * MessageHandler overload for this class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * The answer to a ping; the payload is a number chosen by the sender.
 */
public class PingReceivedEvent extends SRMessage<Long> implements SREvent {

  public PingReceivedEvent() {}

  /**
   * The Long goes to SRMessage as given: it is not checked or unboxed here, so null passes
   * through.
   */
  public PingReceivedEvent(MessageId messageId, SRMessageHeader header, Long payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PingReceivedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
