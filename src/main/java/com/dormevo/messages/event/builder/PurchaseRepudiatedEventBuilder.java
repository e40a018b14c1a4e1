/*
 * Builds a PurchaseRepudiatedEvent from a PurchaseRepudiatedPayload plus SRMessageBuilder's id and
 * header, read when build is called.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PurchaseRepudiatedEvent;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

public class PurchaseRepudiatedEventBuilder extends SRMessageBuilder<PurchaseRepudiatedPayload, PurchaseRepudiatedEvent> {
  private PurchaseRepudiatedPayload payload;

  /**
   * Declared to return PurchaseRepudiatedEventBuilder, a covariant override, so chained calls keep
   * the concrete builder type.
   */
  @Override
  public PurchaseRepudiatedEventBuilder withPayload(PurchaseRepudiatedPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PurchaseRepudiatedEvent build() {
    return new PurchaseRepudiatedEvent(id, header, payload);
  }
}
