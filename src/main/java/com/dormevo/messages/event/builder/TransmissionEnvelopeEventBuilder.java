/*
 * Builds a TransmissionEnvelopeEvent from a TransmissionEnvelope and SRMessageBuilder's id and
 * header. withPayload stores the envelope and returns the builder, and build makes a new event.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.TransmissionEnvelope;
import com.dormevo.messages.event.TransmissionEnvelopeEvent;

public class TransmissionEnvelopeEventBuilder extends SRMessageBuilder<TransmissionEnvelope, TransmissionEnvelopeEvent> {
  /**
   * Held by reference as passed to withPayload; null until it is called.
   */
  private TransmissionEnvelope payload;

  @Override
  public SRMessageBuilder<TransmissionEnvelope, TransmissionEnvelopeEvent> withPayload(TransmissionEnvelope payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public TransmissionEnvelopeEvent build() {
    return new TransmissionEnvelopeEvent(id, header, payload);
  }
}
