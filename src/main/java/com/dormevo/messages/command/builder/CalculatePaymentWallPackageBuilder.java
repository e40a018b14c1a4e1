/*
 * Builds a CalculatePaymentWallPackageCommand from the id and header held by SRMessageBuilder,
 * with withPayload returning the builder for chaining.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.CalculatePaymentWallPackageCommand;
import com.dormevo.messages.payload.EmptyPayload;

public class CalculatePaymentWallPackageBuilder extends SRMessageBuilder<EmptyPayload, CalculatePaymentWallPackageCommand> {
  private EmptyPayload payload;

  @Override
  public SRMessageBuilder<EmptyPayload, CalculatePaymentWallPackageCommand> withPayload(EmptyPayload payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public CalculatePaymentWallPackageCommand build() {
    // Each build makes its own new EmptyPayload, so no two built commands share a payload
    // instance.
    return new CalculatePaymentWallPackageCommand(id, header, new EmptyPayload());
  }
}
