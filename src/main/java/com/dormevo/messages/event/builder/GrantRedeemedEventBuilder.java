/*
 * Builds a GrantRedeemedEvent from a GrantRedeemedPayload and SRMessageBuilder's id and header;
 * build makes a new event on every call.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.GrantRedeemedEvent;
import com.dormevo.messages.payload.GrantRedeemedPayload;

public class GrantRedeemedEventBuilder extends SRMessageBuilder<GrantRedeemedPayload, GrantRedeemedEvent> {
  private GrantRedeemedPayload payload;

  /**
   * The covariant return keeps the chain typed as GrantRedeemedEventBuilder instead of the base
   * builder.
   */
  @Override
  public GrantRedeemedEventBuilder withPayload(GrantRedeemedPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public GrantRedeemedEvent build() {
    return new GrantRedeemedEvent(id, header, payload);
  }
}
