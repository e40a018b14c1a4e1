/*
 * An event carrying a ConnectionInfo payload; the class and its accept method are both final, so
 * no subclass can redirect dispatch away from the ConnectionQualityChangedEvent handler overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.ConnectionInfo;
import com.dormevo.messages.payload.MessageId;

public final class ConnectionQualityChangedEvent extends SRMessage<ConnectionInfo> implements SREvent {

  public ConnectionQualityChangedEvent() {
  }

  /**
   * Passes all three values straight to SRMessage without any checks.
   */
  public ConnectionQualityChangedEvent(MessageId messageId, SRMessageHeader header, ConnectionInfo payload) {

    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(ConnectionQualityChangedEvent).
   */
  @Override
  public final void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
