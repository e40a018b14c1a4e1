/*
 * Wraps a PurchaseValidatedPayload in an SRMessage marked as an SREvent. A MessageHandler receives
 * it through accept, which calls the overload written for this class, so handlers need no casts.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseValidatedPayload;

/**
 * Sent by the server when a purchase passed validation.
 */
public class PurchaseValidatedEvent extends SRMessage<PurchaseValidatedPayload> implements SREvent {

  public PurchaseValidatedEvent() {}

  /**
   * All three arguments reach SRMessage unchanged; none is checked or copied in this constructor.
   */
  public PurchaseValidatedEvent(MessageId messageId, SRMessageHeader header, PurchaseValidatedPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PurchaseValidatedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Compile-time overload choice on this sends the call to handle(PurchaseValidatedEvent) and no
    // other.
    handler.handle(this);
  }
}
