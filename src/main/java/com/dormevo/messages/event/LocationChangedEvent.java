/*
 * An event with a LocationInfo payload; the full constructor passes id, header and payload to
 * SRMessage as given.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.LocationInfo;
import com.dormevo.messages.payload.MessageId;

/**
 * Sent when the device location changes.
 */
public class LocationChangedEvent extends SRMessage<LocationInfo> implements SREvent {

  /**
   * Sets nothing itself; SRMessage's implicit no-argument constructor supplies the state.
   */
  public LocationChangedEvent() {}

  public LocationChangedEvent(MessageId messageId, SRMessageHeader header, LocationInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(LocationChangedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
