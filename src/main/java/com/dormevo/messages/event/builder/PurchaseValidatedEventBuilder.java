/*
 * Builds a PurchaseValidatedEvent from a PurchaseValidatedPayload and SRMessageBuilder's id and
 * header. withPayload stores the payload and returns the builder, and build creates the event from
 * the current fields.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PurchaseValidatedEvent;
import com.dormevo.messages.payload.PurchaseValidatedPayload;

public class PurchaseValidatedEventBuilder extends SRMessageBuilder<PurchaseValidatedPayload, PurchaseValidatedEvent> {
  /**
   * Null until withPayload sets it; build does not check it.
   */
  private PurchaseValidatedPayload payload;

  @Override
  public SRMessageBuilder<PurchaseValidatedPayload, PurchaseValidatedEvent> withPayload(PurchaseValidatedPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PurchaseValidatedEvent build() {
    return new PurchaseValidatedEvent(id, header, payload);
  }
}
