/*
 * An event carrying a DecreaseReceiptPayload, the same payload type as DecreaseCurrencyCommand, so
 * a handler reads the outcome from the payload rather than from the event class. The full
 * constructor forwards id, header and payload to SRMessage.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.DecreaseReceiptPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Reports a finished wallet decrease, successful or not; the outcome is in the payload.
 */
public class CurrencyDecreaseCompletedEvent extends SRMessage<DecreaseReceiptPayload> implements SREvent {

  public CurrencyDecreaseCompletedEvent() {}

  public CurrencyDecreaseCompletedEvent(MessageId messageId, SRMessageHeader header, DecreaseReceiptPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(CurrencyDecreaseCompletedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
