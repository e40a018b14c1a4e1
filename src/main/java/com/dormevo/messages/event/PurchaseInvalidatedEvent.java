/*
 * Carries a PurchaseInvalidatedPayload as an SREvent. Its payload type differs from the validated
 * and completed events, so each outcome has its own class and its own handle overload, reached
 * through accept.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseInvalidatedPayload;

/**
 * Sent by the server when a purchase failed validation.
 */
public class PurchaseInvalidatedEvent extends SRMessage<PurchaseInvalidatedPayload> implements SREvent {

  public PurchaseInvalidatedEvent() {}

  /**
   * Hands all three values to SRMessage unchanged; this constructor checks none of them.
   */
  public PurchaseInvalidatedEvent(MessageId messageId, SRMessageHeader header, PurchaseInvalidatedPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PurchaseInvalidatedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Because this is typed as PurchaseInvalidatedEvent here, the compiler binds the call to that
    // exact overload.
    handler.handle(this);
  }
}
