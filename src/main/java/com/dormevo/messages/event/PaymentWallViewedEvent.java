/*
 * Holds a PaymentWallViewInfo as the payload of an SRMessage marked as an SREvent. A
 * MessageHandler reaches it through accept, which calls back the handle overload for this class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PaymentWallViewInfo;

/**
 * Sent when a payment wall's details have reached the app.
 */
public class PaymentWallViewedEvent extends SRMessage<PaymentWallViewInfo> implements SREvent {

  /**
   * No arguments and no explicit super call, so SRMessage's no-argument constructor runs and
   * nothing is set here.
   */
  public PaymentWallViewedEvent() {}

  public PaymentWallViewedEvent(MessageId messageId, SRMessageHeader header, PaymentWallViewInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PaymentWallViewedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this picks the overload at compile time, so each message class needs its
    // own accept.
    handler.handle(this);
  }
}
