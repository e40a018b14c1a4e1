/*
 * Wraps a SessionAction in an SRMessage marked as an SREvent. Handlers reach it through accept,
 * which calls the overload written for SessionEvent and not the one for SessionStopEvent.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.SessionAction;

/**
 * Reports a change in the session, such as a pause or a resume.
 */
public class SessionEvent extends SRMessage<SessionAction> implements SREvent {

  public SessionEvent() {}

  /**
   * Hands the SessionAction to SRMessage as given; a null action is not rejected here.
   */
  public SessionEvent(MessageId messageId, SRMessageHeader header, SessionAction payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(SessionEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this picks handle(SessionEvent) at compile time.
    handler.handle(this);
  }
}
