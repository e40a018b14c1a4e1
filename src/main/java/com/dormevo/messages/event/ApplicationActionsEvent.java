/*
 * An event whose payload is a HashSet of ApplicationAction values, so duplicates collapse under
 * that type's equals and hashCode; accept routes it to the ApplicationActionsEvent handler
 * overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.ApplicationAction;
import com.dormevo.messages.payload.MessageId;

import java.util.HashSet;

public class ApplicationActionsEvent extends SRMessage<HashSet<ApplicationAction>> implements SREvent {

  public ApplicationActionsEvent() {}

  public ApplicationActionsEvent(MessageId messageId, SRMessageHeader header, HashSet<ApplicationAction> payload) {
    super(messageId, header, payload);
  }

  @Override
  public void accept(MessageHandler handler) {
    // The overload is picked from the static type of this.
    handler.handle(this);
  }
}
