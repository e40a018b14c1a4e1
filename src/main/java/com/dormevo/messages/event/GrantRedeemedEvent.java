/*
 * An event carrying a GrantRedeemedPayload; the full constructor hands id, header and payload to
 * SRMessage unchanged, and accept routes it to the MessageHandler overload for this class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.GrantRedeemedPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Sent when a grant has been redeemed for a user.
 */
public class GrantRedeemedEvent extends SRMessage<GrantRedeemedPayload> implements SREvent {

  /**
   * Leaves every field to SRMessage's implicit no-argument constructor.
   */
  public GrantRedeemedEvent() {}

  public GrantRedeemedEvent(MessageId messageId, SRMessageHeader header, GrantRedeemedPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(GrantRedeemedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
