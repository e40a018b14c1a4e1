/*
 * A command whose payload is a DecreaseReceiptPayload, the same type
 * CurrencyDecreaseCompletedEvent carries. Id, header and payload all pass straight to SRMessage.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.DecreaseReceiptPayload;
import com.dormevo.messages.payload.MessageId;

/**
 * Asks for a wallet decrease.
 */
public class DecreaseCurrencyCommand extends SRMessage<DecreaseReceiptPayload> implements SRCommand {
  public DecreaseCurrencyCommand(MessageId messageId, SRMessageHeader header, DecreaseReceiptPayload payload) {
    super(messageId, header, payload);
  }

  /**
   * Sets nothing itself; id, header and payload get whatever SRMessage's implicit no-argument
   * constructor gives them.
   */
  public DecreaseCurrencyCommand() {
  }

  /**
   * Dispatches to handle(DecreaseCurrencyCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
