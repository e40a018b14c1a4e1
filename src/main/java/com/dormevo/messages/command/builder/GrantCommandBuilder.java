/*
 * Assembles a GrantCommand from a stored Grant plus the id and header that SRMessageBuilder holds.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.Grant;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.GrantCommand;

public class GrantCommandBuilder extends SRMessageBuilder<Grant, GrantCommand> {
  private Grant payload;

  /**
   * Returns this builder typed as GrantCommandBuilder, so calls can chain into build; a later call
   * replaces the earlier Grant, and a null Grant is kept as it is.
   */
  @Override
  public GrantCommandBuilder withPayload(Grant payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public GrantCommand build() {
    return new GrantCommand(id, header, payload);
  }
}
