/*
 * Carries a PurchaseReturnedPayload as an SREvent. ReturnPurchaseCommand uses the same payload
 * type, so the class is what separates this event from the command when accept dispatches to a
 * handler.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseReturnedPayload;

/**
 * Sent once a returned purchase has been taken back out of the wallet.
 */
public class PurchaseReturnedEvent extends SRMessage<PurchaseReturnedPayload> implements SREvent {

  public PurchaseReturnedEvent() {}

  /**
   * Passes id, header and payload straight to SRMessage; a null payload is not rejected here.
   */
  public PurchaseReturnedEvent(MessageId messageId, SRMessageHeader header, PurchaseReturnedPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PurchaseReturnedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Binds to the PurchaseReturnedEvent overload, not to the ReturnPurchaseCommand one, even
    // though both carry the same payload type.
    handler.handle(this);
  }
}
