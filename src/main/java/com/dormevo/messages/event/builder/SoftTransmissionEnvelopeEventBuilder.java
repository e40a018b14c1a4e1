/*
 * Builds a SoftTransmissionEnvelopeEvent whose payload is a SoftTransmissionEnvelope, combined
 * with SRMessageBuilder's id and header. withPayload stores the envelope and returns the builder,
 * and build wraps all three in a new event.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SoftTransmissionEnvelope;
import com.dormevo.messages.event.SoftTransmissionEnvelopeEvent;

public class SoftTransmissionEnvelopeEventBuilder extends SRMessageBuilder<SoftTransmissionEnvelope, SoftTransmissionEnvelopeEvent> {
  /**
   * The envelope is held by reference as given, not copied or inspected.
   */
  private SoftTransmissionEnvelope payload;

  @Override
  public SRMessageBuilder<SoftTransmissionEnvelope, SoftTransmissionEnvelopeEvent> withPayload(SoftTransmissionEnvelope payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public SoftTransmissionEnvelopeEvent build() {
    return new SoftTransmissionEnvelopeEvent(id, header, payload);
  }
}
