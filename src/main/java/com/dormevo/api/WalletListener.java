/*
 * Five callbacks: one for a plain balance read, plus a success and a failure callback for each
 * direction of change, each given the currency and a balance.
 */
package com.dormevo.api;

/**
 * Hears every balance read, change and failed change of a wallet while registered.
 */
public interface WalletListener
{
  void onBalance(ReferenceCode currencyID, int balance);

  void onIncreased(ReferenceCode currencyID, int balance, WalletIncreaseReceipt transaction);

  void onDecreased(ReferenceCode currencyID, int balance, WalletDecreaseReceipt transaction);

  /**
   * The balance is the unchanged one.
   */
  void onIncreaseFailed(ReferenceCode currencyID, int balance, WalletIncreaseReceipt transaction);

  void onDecreaseFailed(ReferenceCode currencyID, int balance, WalletDecreaseReceipt transaction);
}
