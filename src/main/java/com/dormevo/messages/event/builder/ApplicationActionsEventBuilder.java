/*
 * Builds an ApplicationActionsEvent from an id, header and ApplicationAction set, accepting any
 * Set and normalising it to the HashSet the event type needs.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.ApplicationActionsEvent;
import com.dormevo.messages.payload.ApplicationAction;

import java.util.HashSet;
import java.util.Set;

public class ApplicationActionsEventBuilder extends SRMessageBuilder<HashSet<ApplicationAction>, ApplicationActionsEvent> {
  private HashSet<ApplicationAction> payload;

  @Override
  public SRMessageBuilder<HashSet<ApplicationAction>, ApplicationActionsEvent> withPayload(HashSet<ApplicationAction> payload) {
    this.payload = payload;
    return this;
  }

  public SRMessageBuilder<HashSet<ApplicationAction>, ApplicationActionsEvent> withPayload(Set<ApplicationAction> payload) {
    // A HashSet is kept by reference, so caller changes show in the event; other Sets are copied;
    // a null Set throws NullPointerException in the copy.
    if(payload instanceof HashSet) {
      this.payload = (HashSet<ApplicationAction>) payload;
    } else {
      this.payload = new HashSet<ApplicationAction>(payload);
    }
    return this;
  }

  @Override
  public ApplicationActionsEvent build() {
    return new ApplicationActionsEvent(id, header, payload);
  }
}
