/*
 * Builds a PingReceivedEvent whose payload is a boxed Long, combined with SRMessageBuilder's id
 * and header at build time.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.PingReceivedEvent;

public class PingReceivedEventBuilder extends SRMessageBuilder<Long, PingReceivedEvent> {
  /**
   * A boxed Long, so an unset payload stays null rather than 0.
   */
  private Long payload;

  @Override
  public SRMessageBuilder<Long, PingReceivedEvent> withPayload(Long payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public PingReceivedEvent build() {
    return new PingReceivedEvent(id, header, payload);
  }
}
