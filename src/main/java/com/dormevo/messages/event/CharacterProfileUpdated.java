/*
 * An event carrying a CharacterProfileInfo; the full constructor hands id, header and payload to
 * SRMessage unchanged, and accept routes it to a MessageHandler overload for this exact class.
 */
package com.dormevo.messages.event;

import com.dormevo.messages.SREvent;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.CharacterProfileInfo;
import com.dormevo.messages.payload.MessageId;

/**
 * Sent when a character profile field changes; the payload holds only the changed field.
 */
public class CharacterProfileUpdated extends SRMessage<CharacterProfileInfo> implements SREvent {

  /**
   * Leaves all state to SRMessage's implicit no-argument constructor.
   */
  public CharacterProfileUpdated() {}

  public CharacterProfileUpdated(MessageId messageId, SRMessageHeader header, CharacterProfileInfo payload) {
    super(messageId, header, payload);
  }

  /**
   * Dispatches to handle(CharacterProfileUpdated).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
