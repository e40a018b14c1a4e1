/*
 * Wraps a UserProfileInfo in an SRMessage marked as an SREvent. A MessageHandler receives it
 * through accept, which calls the overload for UserProfileUpdated.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.UserProfileInfo;

/**
 * Sent when a user profile field changes; the payload holds all four profile fields.
 */
public class UserProfileUpdated extends SRMessage<UserProfileInfo> implements SREvent {

  public UserProfileUpdated() {}

  /**
   * Passes id, header and profile info to SRMessage unchanged; none of them is checked here.
   */
  public UserProfileUpdated(MessageId messageId, SRMessageHeader header, UserProfileInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(UserProfileUpdated).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Compile-time overload resolution on this binds the call to handle(UserProfileUpdated).
    handler.handle(this);
  }
}
