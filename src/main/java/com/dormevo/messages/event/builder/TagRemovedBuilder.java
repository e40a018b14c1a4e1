/*
 * Builds a TagRemoved from a UserTag plus SRMessageBuilder's id and header; withPayload stores the
 * tag and returns the builder.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.TagRemoved;
import com.dormevo.messages.payload.UserTag;

public class TagRemovedBuilder extends SRMessageBuilder<UserTag, TagRemoved> {
  private UserTag payload;

  @Override
  public SRMessageBuilder<UserTag, TagRemoved> withPayload(UserTag payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Only the class produced here marks the tag as removed, since the payload type is shared with
   * TagAdded.
   */
  @Override
  public TagRemoved build() {
    return new TagRemoved(id, header, payload);
  }
}
