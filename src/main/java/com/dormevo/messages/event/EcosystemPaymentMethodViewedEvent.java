/*
 * An event whose payload is a plain String; the full constructor passes id, header and that string
 * to SRMessage unchanged, with no check that the string is non-null or a known package id.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * Sent when the market's own payment screen is shown. The payload is the payment wall package id.
 */
public class EcosystemPaymentMethodViewedEvent extends SRMessage<String> implements SREvent {

  /**
   * Sets nothing; SRMessage's implicit no-argument constructor supplies the fields.
   */
  public EcosystemPaymentMethodViewedEvent() {}

  public EcosystemPaymentMethodViewedEvent(MessageId messageId, SRMessageHeader header, String payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(EcosystemPaymentMethodViewedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
