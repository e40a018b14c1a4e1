/*
 * Unchangeable record of the amount an increase asked for, with no item name.
 */
package com.dormevo.api;

/**
 * What an increase asked for.
 */
public final class WalletIncreaseReceipt
{
  private final int amount;

  public WalletIncreaseReceipt(int amount) {
    this.amount = amount;
  }

  public int getAmount() {
    return amount;
  }
}
