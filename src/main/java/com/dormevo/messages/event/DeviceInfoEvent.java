/*
 * An event holding a DeviceInfo payload, built by DeviceInfoEventBuilder; being final with a final
 * accept, it always reaches handle(DeviceInfoEvent) on whatever MessageHandler visits it.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.DeviceInfo;
import com.dormevo.messages.payload.MessageId;

public final class DeviceInfoEvent extends SRMessage<DeviceInfo> implements SREvent {

  public DeviceInfoEvent() {
  }

  /**
   * No argument is checked for null.
   */
  public DeviceInfoEvent(MessageId messageId, SRMessageHeader header, DeviceInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(DeviceInfoEvent).
   */
  @Override
  public final void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
