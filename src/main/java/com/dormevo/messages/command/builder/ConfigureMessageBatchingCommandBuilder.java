/*
 * Assembles a ConfigureMessageBatchingCommand: withPayload stores the settings, and build combines
 * them with the id and header held by SRMessageBuilder. Build can run more than once, each time
 * making a new command from the current fields.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.payload.MessageBatchingSettings;

public class ConfigureMessageBatchingCommandBuilder extends SRMessageBuilder<MessageBatchingSettings, ConfigureMessageBatchingCommand> {
  private MessageBatchingSettings payload;

  @Override
  public ConfigureMessageBatchingCommandBuilder withPayload(MessageBatchingSettings payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public ConfigureMessageBatchingCommand build() {
    return new ConfigureMessageBatchingCommand(id, header, payload);
  }
}
