/*
 * Wraps a PurchaseValidationOutcome in an SRMessage marked as an SREvent. Its payload type is its
 * own, separate from the validated and invalidated events, and accept passes it to the handle
 * overload for this class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseValidationOutcome;

/**
 * Reports the outcome of a purchase validation.
 */
public class PurchaseValidationCompletedEvent extends SRMessage<PurchaseValidationOutcome> implements SREvent {

  public PurchaseValidationCompletedEvent() {}

  /**
   * Forwards id, header and outcome to SRMessage with no checks, so a null outcome is accepted
   * here.
   */
  public PurchaseValidationCompletedEvent(MessageId messageId, SRMessageHeader header, PurchaseValidationOutcome payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(PurchaseValidationCompletedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The static type of this fixes the overload, so this method must stay in this class.
    handler.handle(this);
  }
}
