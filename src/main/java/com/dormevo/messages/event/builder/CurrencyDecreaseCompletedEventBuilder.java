/*
 * Builds a CurrencyDecreaseCompletedEvent from a DecreaseReceiptPayload and SRMessageBuilder's id
 * and header. withPayload records the receipt and returns the builder for chaining, and build
 * combines the three into a new event.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.payload.DecreaseReceiptPayload;

public class CurrencyDecreaseCompletedEventBuilder extends SRMessageBuilder<DecreaseReceiptPayload, CurrencyDecreaseCompletedEvent> {
  /**
   * Null until withPayload is called; a later call replaces the earlier value.
   */
  private DecreaseReceiptPayload payload;

  @Override
  public SRMessageBuilder<DecreaseReceiptPayload, CurrencyDecreaseCompletedEvent> withPayload(DecreaseReceiptPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public CurrencyDecreaseCompletedEvent build() {
    return new CurrencyDecreaseCompletedEvent(id, header, payload);
  }
}
