/*
 * A command whose payload maps keys to PaymentWallPackage values. The payload type is the concrete
 * HashMap, not Map, so a caller holding another kind of Map must copy it into a HashMap first. The
 * constructor does not check that the required key is present, so callers must ensure it.
 */
package com.dormevo.messages.command;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

import java.util.HashMap;

/**
 * Payment wall packages to install, by key; the "default" key must be present.
 */
public class InstallNewPaymentWallsCommand extends SRMessage<HashMap<String, PaymentWallPackage>> implements SRCommand {
  public InstallNewPaymentWallsCommand(MessageId messageId, SRMessageHeader header, HashMap<String, PaymentWallPackage> payload) {
    super(messageId, header, payload);
  }

  public InstallNewPaymentWallsCommand() {
  }

  /**
   * Dispatches to handle(InstallNewPaymentWallsCommand).
   */
  @Override
  public void accept(MessageHandler handler) {
    handler.handle(this);
  }
}
