/*
 * An event whose payload is itself a MessageId. In the full constructor the first argument becomes
 * this event's own id and the third becomes the acknowledged id, so swapping them points the
 * acknowledgement at the wrong message.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * Acknowledges the message whose id is the payload.
 */
public class AckEvent extends SRMessage<MessageId> implements SREvent {

  public AckEvent() {}

  public AckEvent(MessageId messageId, SRMessageHeader header, MessageId payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(AckEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
