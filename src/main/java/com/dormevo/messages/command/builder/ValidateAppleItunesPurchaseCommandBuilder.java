/*
 * Assembles a ValidateAppleItunesPurchaseCommand: withPayload records the purchase data, then
 * build combines it with the id and header held by SRMessageBuilder into a new command.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ValidateAppleItunesPurchaseCommand;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;

public class ValidateAppleItunesPurchaseCommandBuilder extends SRMessageBuilder<AppleItunesPurchasePayload, ValidateAppleItunesPurchaseCommand> {
  /**
   * Holds the last value given to withPayload; build creates a fresh command from it on every
   * call.
   */
  private AppleItunesPurchasePayload payload;

  @Override
  public ValidateAppleItunesPurchaseCommandBuilder withPayload(AppleItunesPurchasePayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public ValidateAppleItunesPurchaseCommand build() {
    return new ValidateAppleItunesPurchaseCommand(id, header, payload);
  }
}
