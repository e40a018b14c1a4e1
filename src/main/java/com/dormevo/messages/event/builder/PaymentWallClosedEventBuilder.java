/*
 * Builds a PaymentWallClosedEvent from a PaymentWallCloseInfo plus SRMessageBuilder's id and
 * header. withPayload stores the info and returns the builder, and build reads all three fields.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PaymentWallClosedEvent;
import com.dormevo.messages.payload.PaymentWallCloseInfo;

public class PaymentWallClosedEventBuilder extends SRMessageBuilder<PaymentWallCloseInfo, PaymentWallClosedEvent> {
  /**
   * Null until withPayload runs; the latest value wins if it is set twice.
   */
  private PaymentWallCloseInfo payload;

  @Override
  public SRMessageBuilder<PaymentWallCloseInfo, PaymentWallClosedEvent> withPayload(PaymentWallCloseInfo payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PaymentWallClosedEvent build() {
    return new PaymentWallClosedEvent(id, header, payload);
  }
}
