/*
 * A command message whose payload is an EmptyPayload, so only its id and header set one instance
 * apart from another.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

public class CalculatePaymentWallPackageCommand extends SRMessage<EmptyPayload> implements SRCommand {
  public CalculatePaymentWallPackageCommand(MessageId messageId, SRMessageHeader header, EmptyPayload emptyPayload) {
    super(messageId, header, emptyPayload);
  }

  public CalculatePaymentWallPackageCommand() {
  }

  @Override
  public void accept(MessageHandler handler) {
    // Here this has static type CalculatePaymentWallPackageCommand, so Java binds the matching
    // handle overload at compile time.
    handler.handle(this);
  }
}
