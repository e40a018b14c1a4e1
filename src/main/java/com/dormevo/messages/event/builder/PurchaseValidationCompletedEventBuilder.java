/*
 * Builds a PurchaseValidationCompletedEvent from a PurchaseValidationOutcome and
 * SRMessageBuilder's id and header. withPayload stores the outcome and returns the builder, and
 * build makes a fresh event from the values held at that time.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PurchaseValidationCompletedEvent;
import com.dormevo.messages.payload.PurchaseValidationOutcome;

public class PurchaseValidationCompletedEventBuilder extends SRMessageBuilder<PurchaseValidationOutcome, PurchaseValidationCompletedEvent> {
  /**
   * Null until withPayload is called; a second call overwrites the first.
   */
  private PurchaseValidationOutcome payload;

  @Override
  public SRMessageBuilder<PurchaseValidationOutcome, PurchaseValidationCompletedEvent> withPayload(PurchaseValidationOutcome payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PurchaseValidationCompletedEvent build() {
    return new PurchaseValidationCompletedEvent(id, header, payload);
  }
}
