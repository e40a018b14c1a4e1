/*
 * Builds a PaymentWallViewedEvent from a PaymentWallViewInfo plus SRMessageBuilder's id and
 * header. withPayload stores the info and returns the builder, and build creates the event from
 * the current state.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PaymentWallViewedEvent;
import com.dormevo.messages.payload.PaymentWallViewInfo;

public class PaymentWallViewedEventBuilder extends SRMessageBuilder<PaymentWallViewInfo, PaymentWallViewedEvent> {
  /**
   * Null until withPayload sets it, and build does not reject null.
   */
  private PaymentWallViewInfo payload;

  @Override
  public SRMessageBuilder<PaymentWallViewInfo, PaymentWallViewedEvent> withPayload(PaymentWallViewInfo payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PaymentWallViewedEvent build() {
    return new PaymentWallViewedEvent(id, header, payload);
  }
}
