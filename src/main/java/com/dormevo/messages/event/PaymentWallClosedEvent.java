/*
 * An event carrying a PaymentWallCloseInfo; the full constructor hands id, header and payload to
 * SRMessage unchanged.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PaymentWallCloseInfo;

/**
 * Sent when a purchase flow is stopped and its payment wall closed.
 */
public class PaymentWallClosedEvent extends SRMessage<PaymentWallCloseInfo> implements SREvent {

  public PaymentWallClosedEvent() {}

  public PaymentWallClosedEvent(MessageId messageId, SRMessageHeader header, PaymentWallCloseInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PaymentWallClosedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this is PaymentWallClosedEvent here, so the compiler picks that handle
    // overload; a subclass would reach the same overload unless it overrode accept.
    handler.handle(this);
  }
}
