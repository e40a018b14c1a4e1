/*
 * Builds a SessionStartEvent from the inherited id and header plus a SessionStartEventPayload
 * given through the chainable withPayload; nothing is validated before construction.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.SessionStartEvent;
import com.dormevo.messages.payload.SessionStartEventPayload;

public class SessionStartEventBuilder extends SRMessageBuilder<SessionStartEventPayload, SessionStartEvent> {
  private SessionStartEventPayload payload;
  
  @Override
  public SRMessageBuilder<SessionStartEventPayload, SessionStartEvent> withPayload(SessionStartEventPayload payload) {
    // Repeated calls overwrite the field, so the last payload wins.
    this.payload = payload;
    return this;
  }

  @Override
  public SessionStartEvent build() {
    return new SessionStartEvent(id, header, payload);
  }
}
