/*
 * Builds a PurchaseInvalidatedEvent from a PurchaseInvalidatedPayload and SRMessageBuilder's id
 * and header. withPayload stores the payload and returns the builder, and build makes a new event
 * each time.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PurchaseInvalidatedEvent;
import com.dormevo.messages.payload.PurchaseInvalidatedPayload;

public class PurchaseInvalidatedEventBuilder extends SRMessageBuilder<PurchaseInvalidatedPayload, PurchaseInvalidatedEvent> {
  /**
   * Null until withPayload is called; build passes it on as it is.
   */
  private PurchaseInvalidatedPayload payload;

  @Override
  public SRMessageBuilder<PurchaseInvalidatedPayload, PurchaseInvalidatedEvent> withPayload(PurchaseInvalidatedPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PurchaseInvalidatedEvent build() {
    return new PurchaseInvalidatedEvent(id, header, payload);
  }
}
