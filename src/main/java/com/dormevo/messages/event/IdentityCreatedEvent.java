/*
 * An event carrying an AssignedIdentity from com.dormevo.messages; the full constructor forwards
 * id, header and payload to SRMessage unchanged.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.AssignedIdentity;
import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

/**
 * Carries the identity the server assigned.
 */
public class IdentityCreatedEvent extends SRMessage<AssignedIdentity> implements SREvent {

  public IdentityCreatedEvent() {}

  public IdentityCreatedEvent(MessageId messageId, SRMessageHeader header, AssignedIdentity payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(IdentityCreatedEvent).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Because this has this class as its static type, the compiler binds the call to the
    // IdentityCreatedEvent overload.
    handler.handle(this);
  }
}
