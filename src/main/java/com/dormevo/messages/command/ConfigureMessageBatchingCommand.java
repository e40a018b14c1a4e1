/*
 * A command carrying MessageBatchingSettings; the full constructor hands id, header and payload
 * unchanged to SRMessage. Handling goes through accept, so a MessageHandler needs a handle
 * overload for this exact class.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageBatchingSettings;
import com.dormevo.messages.payload.MessageId;

/**
 * Replaces the settings that decide when batched messages are sent.
 */
public class ConfigureMessageBatchingCommand extends SRMessage<MessageBatchingSettings> implements SRCommand {
  public ConfigureMessageBatchingCommand(MessageId messageId, SRMessageHeader header, MessageBatchingSettings payload) {
    super(messageId, header, payload);
  }

  /**
   * Runs only SRMessage's implicit no-argument constructor; nothing here sets id, header or
   * payload.
   */
  public ConfigureMessageBatchingCommand() {
  }

  /**
   * Dispatches to handle(ConfigureMessageBatchingCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
