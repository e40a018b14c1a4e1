/*
 * Builds a UserProfileUpdated from a UserProfileInfo and SRMessageBuilder's id and header.
 * withPayload stores the info and returns the builder for chaining.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.UserProfileUpdated;
import com.dormevo.messages.payload.UserProfileInfo;

public class UserProfileUpdatedBuilder extends SRMessageBuilder<UserProfileInfo, UserProfileUpdated> {
  private UserProfileInfo payload;

  @Override
  public SRMessageBuilder<UserProfileInfo, UserProfileUpdated> withPayload(UserProfileInfo payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Creates a new event on every call from the fields held at that moment.
   */
  @Override
  public UserProfileUpdated build() {
    return new UserProfileUpdated(id, header, payload);
  }
}
