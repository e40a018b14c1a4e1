/*
 * Builds a SessionStopEvent from a SessionDuration plus SRMessageBuilder's id and header.
 * withPayload stores the duration and returns the builder, and build reads all three.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.SessionStopEvent;
import com.dormevo.messages.payload.SessionDuration;

public class SessionStopEventBuilder extends SRMessageBuilder<SessionDuration, SessionStopEvent> {
  /**
   * Null until withPayload runs; build passes it on unchecked.
   */
  private SessionDuration payload;

  @Override
  public SRMessageBuilder<SessionDuration, SessionStopEvent> withPayload(SessionDuration payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public SessionStopEvent build() {
    return new SessionStopEvent(id, header, payload);
  }
}
