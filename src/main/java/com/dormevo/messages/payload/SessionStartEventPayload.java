package com.dormevo.messages.payload;

/**
 * Payload of SessionStartEvent. The session's details travel in the session-start command, so
 * this has no fields and is written to JSON as {}; all instances are equal.
 */
public class SessionStartEventPayload extends EmptyPayload {
}
