/*
 * Wraps a SoftTransmissionEnvelope in an SRMessage marked as an SREvent. It is distinct from
 * TransmissionEnvelopeEvent, with its own payload type, and accept sends it to its own handler
 * overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.SoftTransmissionEnvelope;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * Carries a SoftTransmissionEnvelope of message builders.
 */
public class SoftTransmissionEnvelopeEvent extends SRMessage<SoftTransmissionEnvelope> implements SREvent {

  public SoftTransmissionEnvelopeEvent() {}

  /**
   * Stores the envelope through SRMessage as given; nothing here looks inside it or checks for
   * null.
   */
  public SoftTransmissionEnvelopeEvent(MessageId messageId, SRMessageHeader header, SoftTransmissionEnvelope payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(SoftTransmissionEnvelopeEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Overload resolution on the static type of this selects
    // handle(SoftTransmissionEnvelopeEvent), not the TransmissionEnvelopeEvent one.
    handler.handle(this);
  }
}
