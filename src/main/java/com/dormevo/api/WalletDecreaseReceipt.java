/*
 * Unchangeable pair of the requested amount and an optional item name, handed to decrease
 * listeners on success and on failure.
 */
package com.dormevo.api;

/**
 * What a decrease asked for. The item name is set only for a purchase.
 */
public final class WalletDecreaseReceipt
{
  private final int amount;
  private final String itemName;

  public WalletDecreaseReceipt(int amount, String itemName) {
    this.amount = amount;
    this.itemName = itemName;
  }

  public int getAmount() {
    return amount;
  }

  public String getItemName() {
    return itemName;
  }
}
