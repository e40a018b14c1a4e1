/*
 * Chainable builder for DeviceInfoEvent: withPayload stores the DeviceInfo and build combines it
 * with the inherited id and header.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.DeviceInfoEvent;
import com.dormevo.messages.payload.DeviceInfo;

public class DeviceInfoEventBuilder extends SRMessageBuilder<DeviceInfo, DeviceInfoEvent> {
  private DeviceInfo payload;

  @Override
  public SRMessageBuilder<DeviceInfo, DeviceInfoEvent> withPayload(DeviceInfo payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public DeviceInfoEvent build() {
    // The payload stays null if withPayload was never called.
    return new DeviceInfoEvent(id, header, payload);
  }
}
