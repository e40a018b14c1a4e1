/*
 * Wraps a TransmissionEnvelope in an SRMessage marked as an SREvent. The envelope is the payload
 * and is not unpacked here; accept hands the whole event to its handle overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.TransmissionEnvelope;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * Carries a batch of messages in one TransmissionEnvelope.
 */
public class TransmissionEnvelopeEvent extends SRMessage<TransmissionEnvelope> implements SREvent {

  public TransmissionEnvelopeEvent() {}

  /**
   * Hands the envelope to SRMessage unchanged; this constructor neither reads nor checks it.
   */
  public TransmissionEnvelopeEvent(MessageId messageId, SRMessageHeader header, TransmissionEnvelope payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(TransmissionEnvelopeEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Overload choice uses the static type of this, so this call reaches
    // handle(TransmissionEnvelopeEvent) only.
    handler.handle(this);
  }
}
