/*
 * Builds an EcosystemPaymentMethodViewedEvent whose payload is a plain String, combined with
 * SRMessageBuilder's id and header when build is called.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.EcosystemPaymentMethodViewedEvent;

public class EcosystemPaymentMethodViewedEventBuilder extends SRMessageBuilder<String, EcosystemPaymentMethodViewedEvent> {
  private String payload;

  /**
   * Returns this builder's own type, a covariant override, so chained calls keep the concrete
   * type.
   */
  @Override
  public EcosystemPaymentMethodViewedEventBuilder withPayload(String payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public EcosystemPaymentMethodViewedEvent build() {
    return new EcosystemPaymentMethodViewedEvent(id, header, payload);
  }
}
