/*
 * Assembles a SessionStartCommand from a stored BatchScraperPayload plus the id and header from
 * SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.payload.BatchScraperPayload;

public class SessionStartCommandBuilder extends SRMessageBuilder<BatchScraperPayload, SessionStartCommand> {
  private BatchScraperPayload payload;

  /**
   * Overwrites any earlier payload and returns this same builder, typed as
   * SessionStartCommandBuilder, for chaining.
   */
  @Override
  public SessionStartCommandBuilder withPayload(BatchScraperPayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public SessionStartCommand build() {
    return new SessionStartCommand(id, header, payload);
  }
}
