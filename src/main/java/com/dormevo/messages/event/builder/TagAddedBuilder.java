/*
 * Builds a TagAdded from a UserTag plus SRMessageBuilder's id and header; withPayload returns the
 * builder for chaining.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.TagAdded;
import com.dormevo.messages.payload.UserTag;

public class TagAddedBuilder extends SRMessageBuilder<UserTag, TagAdded> {
  private UserTag payload;

  @Override
  public SRMessageBuilder<UserTag, TagAdded> withPayload(UserTag payload) {
    this.payload = payload;
    return this;
  }

  /**
   * The same UserTag given to TagRemovedBuilder would yield the removal event instead.
   */
  @Override
  public TagAdded build() {
    return new TagAdded(id, header, payload);
  }
}
