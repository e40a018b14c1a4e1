/*
 * Assembles a RepudiatePurchaseCommand: withPayload records the repudiation data, and build joins
 * it with SRMessageBuilder's id and header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.RepudiatePurchaseCommand;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

public class RepudiatePurchaseCommandBuilder extends SRMessageBuilder<PurchaseRepudiatedPayload, RepudiatePurchaseCommand> {
  private PurchaseRepudiatedPayload payload;

  /**
   * Returns this builder as its own type so chained calls can end in build; calling it twice keeps
   * only the second payload.
   */
  @Override
  public RepudiatePurchaseCommandBuilder withPayload(PurchaseRepudiatedPayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public RepudiatePurchaseCommand build() {
    return new RepudiatePurchaseCommand(id, header, payload);
  }
}
