/*
 * Wraps a PurchaseRepudiatedPayload in an SRMessage marked as an SREvent. Handlers receive it
 * through accept, which selects the handle overload for this class instead of testing with
 * instanceof.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

/**
 * Sent once a repudiated purchase has been taken back out of the wallet.
 */
public class PurchaseRepudiatedEvent extends SRMessage<PurchaseRepudiatedPayload> implements SREvent {

  /**
   * Only SRMessage's no-argument constructor runs, so id, header and payload stay at whatever
   * values it leaves.
   */
  public PurchaseRepudiatedEvent() {}

  public PurchaseRepudiatedEvent(MessageId messageId, SRMessageHeader header, PurchaseRepudiatedPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PurchaseRepudiatedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The overload is chosen from the static type of this, so copying this method into another
    // class retargets it there.
    handler.handle(this);
  }
}
