/*
 * Assembles a ValidateGooglePlayPurchaseCommand by joining a stored GooglePurchasePayload with
 * SRMessageBuilder's id and header in build.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.payload.GooglePurchasePayload;

public class ValidateGooglePlayPurchaseCommandBuilder extends SRMessageBuilder<GooglePurchasePayload, ValidateGooglePlayPurchaseCommand> {
  private GooglePurchasePayload payload;

  /**
   * Returns this builder under its own type so the chain can continue to build; each call replaces
   * the previous payload, null included.
   */
  @Override
  public ValidateGooglePlayPurchaseCommandBuilder withPayload(GooglePurchasePayload payload) {
    this.payload = payload;
    return this;
  }

  /**
   * Uses whatever withPayload last set, or null if it was never called; id and header come from
   * SRMessageBuilder.
   */
  @Override
  public ValidateGooglePlayPurchaseCommand build() {
    return new ValidateGooglePlayPurchaseCommand(id, header, payload);
  }
}
