/*
 * An event whose payload is a HashSet of AppId values; RunningApplicationsPolledEventBuilder turns
 * a plain Set into that HashSet before construction, and accept hands the event to its matching
 * handler overload.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.AppId;
import com.dormevo.messages.payload.MessageId;

import java.util.HashSet;

public class RunningApplicationsPolledEvent extends SRMessage<HashSet<AppId>> implements SREvent {
  
  public RunningApplicationsPolledEvent() { }

  public RunningApplicationsPolledEvent(MessageId messageId, SRMessageHeader header, HashSet<AppId> payload) {
    super(messageId, header, payload);
  }

  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
