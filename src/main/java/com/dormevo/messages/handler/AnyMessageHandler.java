package com.dormevo.messages.handler;

import com.dormevo.messages.SRBaseMessage;

/**
 * ConnectionQualityChangedEvent, DeviceInfoEvent and SessionStartEvent cast this to MessageHandler
 * rather than call handleAny.
 */
public interface AnyMessageHandler {
  /**
   * This is a low-level method for handling any message type.
   */
  public <T extends SRBaseMessage> void handleAny(T message);
}
