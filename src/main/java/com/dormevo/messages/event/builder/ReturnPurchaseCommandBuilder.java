/*
 * Builds a ReturnPurchaseCommand, which is an SRCommand rather than an event, from a
 * PurchaseReturnedPayload.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.ReturnPurchaseCommand;
import com.dormevo.messages.payload.PurchaseReturnedPayload;

public class ReturnPurchaseCommandBuilder extends SRMessageBuilder<PurchaseReturnedPayload, ReturnPurchaseCommand> {
  private PurchaseReturnedPayload payload;

  /**
   * Returns ReturnPurchaseCommandBuilder, not the base type, so chained calls keep this builder's
   * type; the payload is stored as given.
   */
  @Override
  public ReturnPurchaseCommandBuilder withPayload(PurchaseReturnedPayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public ReturnPurchaseCommand build() {
    return new ReturnPurchaseCommand(id, header, payload);
  }
}
