/*
 * A command whose payload is a BatchScraperPayload; SessionStartCommandBuilder builds it from that
 * payload plus an id and header. Handling reaches MessageHandler through accept, with one handle
 * overload per message class.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Opens a session on the server, carrying what the scrapers found on the device.
 */
public class SessionStartCommand extends SRMessage<BatchScraperPayload> implements SRCommand {
  public SessionStartCommand(MessageId messageId, SRMessageHeader header, BatchScraperPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Leaves id, header and payload to SRMessage's implicit no-argument constructor.
   */
  public SessionStartCommand() {
  }

  /**
   * Dispatches to handle(SessionStartCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
