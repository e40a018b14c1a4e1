/*
 * Assembles an InstallNewPaymentWallsCommand by pairing a stored map with SRMessageBuilder's id
 * and header in build.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;

import java.util.HashMap;

public class InstallNewPaymentWallsBuilder extends SRMessageBuilder<HashMap<String, PaymentWallPackage>, InstallNewPaymentWallsCommand> {
  /**
   * Stored by reference, so entries added to the map after withPayload but before build still
   * reach the command.
   */
  private HashMap<String, PaymentWallPackage> payload;

  @Override
  public InstallNewPaymentWallsBuilder withPayload(HashMap<String, PaymentWallPackage> payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public InstallNewPaymentWallsCommand build() {
    return new InstallNewPaymentWallsCommand(id, header, payload);
  }
}
