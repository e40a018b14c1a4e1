/*
 * Wraps a UserTag in an SRMessage marked as an SREvent. It shares its payload type with TagAdded,
 * so handlers learn that the tag was removed only from the overload that accept calls.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.UserTag;

/**
 * Sent when a tag is removed from the user profile.
 */
public class TagRemoved extends SRMessage<UserTag> implements SREvent {

  public TagRemoved() {}

  /**
   * Passes id, header and tag to SRMessage as given; null is not rejected.
   */
  public TagRemoved(MessageId messageId, SRMessageHeader header, UserTag payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(TagRemoved).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this picks handle(TagRemoved) and not handle(TagAdded).
    handler.handle(this);
  }
}
