/*
 * Builds a LocationChangedEvent from a LocationInfo and SRMessageBuilder's id and header.
 * withPayload stores the location and returns the builder for chaining.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.LocationChangedEvent;
import com.dormevo.messages.payload.LocationInfo;

public class LocationChangedEventBuilder extends SRMessageBuilder<LocationInfo, LocationChangedEvent> {
  private LocationInfo payload;

  @Override
  public SRMessageBuilder<LocationInfo, LocationChangedEvent> withPayload(LocationInfo payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Creates a new event on each call, so one builder can emit several events sharing the same
   * fields.
   */
  @Override
  public LocationChangedEvent build() {
    return new LocationChangedEvent(id, header, payload);
  }
}
