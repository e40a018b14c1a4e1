/*
 * Builds an AckEvent from a MessageId payload plus the id and header kept by SRMessageBuilder.
 * withPayload stores the payload and returns this for chaining, and build reads all three.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.AckEvent;
import com.dormevo.messages.payload.MessageId;

public class AckEventBuilder extends SRMessageBuilder<MessageId, AckEvent> {
  private MessageId payload;

  @Override
  public SRMessageBuilder<MessageId, AckEvent> withPayload(MessageId payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public AckEvent build() {
    return new AckEvent(id, header, payload);
  }
}
