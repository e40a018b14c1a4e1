/*
 * Wraps a SessionDuration in an SRMessage marked as an SREvent. It is a separate class from
 * SessionEvent with its own payload type, and accept sends it to its own handle overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.SessionDuration;

/**
 * Sent when a session stops; the payload holds how long it ran.
 */
public class SessionStopEvent extends SRMessage<SessionDuration> implements SREvent {

  public SessionStopEvent() {}

  /**
   * Passes id, header and duration to SRMessage unchanged; this constructor does no range check on
   * the duration.
   */
  public SessionStopEvent(MessageId messageId, SRMessageHeader header, SessionDuration payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(SessionStopEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Because this is typed as SessionStopEvent, the call binds to that overload and never to
    // handle(SessionEvent).
    handler.handle(this);
  }
}
