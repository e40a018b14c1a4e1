/*
 * Assembles a PingCommand from a stored payload and the id and header kept by SRMessageBuilder;
 * each build call creates a new command.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.payload.EmptyPayload;

public class PingCommandBuilder extends SRMessageBuilder<EmptyPayload, PingCommand> {
  /**
   * Null until withPayload runs; build passes it on without a check.
   */
  private EmptyPayload payload;

  @Override
  public PingCommandBuilder withPayload(EmptyPayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public PingCommand build() {
    return new PingCommand(id, header, payload);
  }
}
