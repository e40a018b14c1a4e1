/*
 * Builds an IdentityCreatedEvent whose payload is an AssignedIdentity, combined with
 * SRMessageBuilder's id and header. withPayload stores it and returns the builder, and build
 * creates the event.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.AssignedIdentity;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.IdentityCreatedEvent;

public class IdentityCreatedEventBuilder extends SRMessageBuilder<AssignedIdentity, IdentityCreatedEvent> {
  /**
   * Null until withPayload is called; build passes it on without checking.
   */
  private AssignedIdentity payload;

  @Override
  public SRMessageBuilder<AssignedIdentity, IdentityCreatedEvent> withPayload(AssignedIdentity payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public IdentityCreatedEvent build() {
    return new IdentityCreatedEvent(id, header, payload);
  }
}
