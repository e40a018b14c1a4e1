/*
 * Builds a PurchaseReturnedEvent from a PurchaseReturnedPayload plus SRMessageBuilder's id and
 * header. ReturnPurchaseCommandBuilder takes the same payload type but produces a command.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PurchaseReturnedEvent;
import com.dormevo.messages.payload.PurchaseReturnedPayload;

public class PurchaseReturnedEventBuilder extends SRMessageBuilder<PurchaseReturnedPayload, PurchaseReturnedEvent> {
  private PurchaseReturnedPayload payload;

  /**
   * The covariant return keeps chained calls typed as this builder.
   */
  @Override
  public PurchaseReturnedEventBuilder withPayload(PurchaseReturnedPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PurchaseReturnedEvent build() {
    return new PurchaseReturnedEvent(id, header, payload);
  }
}
