/*
 * Builds a RunningApplicationsPolledEvent from an id, header and AppId set; either overload of
 * withPayload returns this builder so calls chain.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.RunningApplicationsPolledEvent;
import com.dormevo.messages.payload.AppId;

import java.util.HashSet;
import java.util.Set;

public class RunningApplicationsPolledEventBuilder extends SRMessageBuilder<HashSet<AppId>, RunningApplicationsPolledEvent> {
  private HashSet<AppId> payload;

  @Override
  public SRMessageBuilder<HashSet<AppId>, RunningApplicationsPolledEvent> withPayload(HashSet<AppId> payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Chosen when the argument's static type is Set: a runtime HashSet is stored uncopied and
   * anything else is copied, e.g. a two-element Set.of(...) becomes a new two-element HashSet.
   */
  public SRMessageBuilder<HashSet<AppId>, RunningApplicationsPolledEvent> withPayload(Set<AppId> payload) {
    if(payload instanceof HashSet) {
      this.payload = (HashSet<AppId>) payload;
    } else {
      this.payload = new HashSet<AppId>(payload);
    }
    return this;
  }

  @Override
  public RunningApplicationsPolledEvent build() {
    return new RunningApplicationsPolledEvent(id, header, payload);
  }
}
