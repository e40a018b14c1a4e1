/*
 * An event that differs from ConsumptionFailedEvent only in its class, as both carry the same
 * payload type, so the MessageHandler overload that accept picks is what signals success.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Carries an EmptyPayload, so the event type and header are all a handler receives.
 */
public class ConsumptionSucceededEvent extends SRMessage<EmptyPayload> implements SREvent {

  /**
   * All fields come from SRMessage's implicit no-argument constructor.
   */
  public ConsumptionSucceededEvent() {}

  public ConsumptionSucceededEvent(MessageId messageId, SRMessageHeader header, EmptyPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(ConsumptionSucceededEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
