/*
 * Builds a CurrencyIncreaseCompletedEvent from an IncreaseReceiptPayload and SRMessageBuilder's id
 * and header. withPayload records the receipt and returns the builder, and build makes a new event
 * from whatever is held at that moment.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.payload.IncreaseReceiptPayload;

public class CurrencyIncreaseCompletedEventBuilder extends SRMessageBuilder<IncreaseReceiptPayload, CurrencyIncreaseCompletedEvent> {
  /**
   * Null until withPayload sets it; build does not check it.
   */
  private IncreaseReceiptPayload payload;

  @Override
  public SRMessageBuilder<IncreaseReceiptPayload, CurrencyIncreaseCompletedEvent> withPayload(IncreaseReceiptPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public CurrencyIncreaseCompletedEvent build() {
    return new CurrencyIncreaseCompletedEvent(id, header, payload);
  }
}
