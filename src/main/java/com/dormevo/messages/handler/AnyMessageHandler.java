package com.dormevo.messages.handler;

import com.dormevo.messages.SRBaseMessage;

/**
 * The base of MessageHandler. Messages dispatch to MessageHandler's typed handle overloads, never
 * to handleAny; an implementation such as NoopHandler forwards to it.
 */
public interface AnyMessageHandler {
  /**
   * This is a low-level method for handling any message type.
   */
  public <T extends SRBaseMessage> void handleAny(T message);
}
