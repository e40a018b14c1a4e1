package com.dormevo.messages.payload;

/**
 * Payload of ConnectionQualityChangedEvent. The SDK sends no connection details in it, so it has
 * no fields and is written to JSON as {}; all instances are equal.
 */
public class ConnectionInfo extends EmptyPayload {
}
