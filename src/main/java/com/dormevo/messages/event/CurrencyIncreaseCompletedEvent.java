/*
 * An event with an IncreaseReceiptPayload, the type IncreaseCurrencyCommand also carries; the full
 * constructor forwards its three values to SRMessage unchanged.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.IncreaseReceiptPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Reports a finished wallet increase, successful or not; the outcome is in the payload.
 */
public class CurrencyIncreaseCompletedEvent extends SRMessage<IncreaseReceiptPayload> implements SREvent {

  public CurrencyIncreaseCompletedEvent() {}

  public CurrencyIncreaseCompletedEvent(MessageId messageId, SRMessageHeader header, IncreaseReceiptPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(CurrencyIncreaseCompletedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // The overload is fixed when this class is compiled, since the static type of this is used,
    // not its runtime type.
    handler.handle(this);
  }
}
