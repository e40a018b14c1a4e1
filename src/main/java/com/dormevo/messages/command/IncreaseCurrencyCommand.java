/*
 * A command with an IncreaseReceiptPayload, the same payload type CurrencyIncreaseCompletedEvent
 * uses; the full constructor forwards its three values to SRMessage unchanged.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.IncreaseReceiptPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for a wallet increase.
 */
public class IncreaseCurrencyCommand extends SRMessage<IncreaseReceiptPayload> implements SRCommand {
  public IncreaseCurrencyCommand(MessageId messageId, SRMessageHeader header, IncreaseReceiptPayload payload) {
    super(messageId, header, payload);
  }

  public IncreaseCurrencyCommand() {
  }

  /**
   * Dispatches to handle(IncreaseCurrencyCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    // Overload resolution uses this class as the static type of this, so a handler sees the
    // increase command and not a generic SRMessage.
    handler.handle(this);
  }
}
