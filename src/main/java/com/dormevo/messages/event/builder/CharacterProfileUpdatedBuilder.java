/*
 * Builds a CharacterProfileUpdated from a CharacterProfileInfo plus SRMessageBuilder's id and
 * header. withPayload stores the payload and returns the builder, and each build call makes a
 * fresh event from the current fields.
 */
package com.dormevo.messages.event.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.CharacterProfileUpdated;
import com.dormevo.messages.payload.CharacterProfileInfo;

public class CharacterProfileUpdatedBuilder extends SRMessageBuilder<CharacterProfileInfo, CharacterProfileUpdated> {
  /**
   * Stays null until withPayload runs, and build passes it on as it is.
   */
  private CharacterProfileInfo payload;

  @Override
  public SRMessageBuilder<CharacterProfileInfo, CharacterProfileUpdated> withPayload(CharacterProfileInfo payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public CharacterProfileUpdated build() {
    return new CharacterProfileUpdated(id, header, payload);
  }
}
