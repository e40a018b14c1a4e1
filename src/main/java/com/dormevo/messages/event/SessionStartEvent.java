/*
 * An event carrying a SessionStartEventPayload; it is a distinct type from SessionStartCommand, so
 * MessageHandler gives each its own overload, and the final accept fixes dispatch to the event's
 * one.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.SessionStartEventPayload;

public final class SessionStartEvent extends SRMessage<SessionStartEventPayload> implements SREvent {
  
  public SessionStartEvent() {
  }
  
  /**
   * Called by SessionStartEventBuilder.build.
   */
  public SessionStartEvent(MessageId messageId, SRMessageHeader header, SessionStartEventPayload payload) {

    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(SessionStartEvent).
   */
  @Override
  public final void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
