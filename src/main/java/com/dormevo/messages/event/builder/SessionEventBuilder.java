/*
 * Builds a SessionEvent from a SessionAction and SRMessageBuilder's id and header. withPayload
 * stores the action and returns the builder for chaining.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.SessionEvent;
import com.dormevo.messages.payload.SessionAction;

public class SessionEventBuilder extends SRMessageBuilder<SessionAction, SessionEvent> {
  private SessionAction payload;

  @Override
  public SRMessageBuilder<SessionAction, SessionEvent> withPayload(SessionAction payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Makes a new event on each call from whatever action is held then.
   */
  @Override
  public SessionEvent build() {
    return new SessionEvent(id, header, payload);
  }
}
