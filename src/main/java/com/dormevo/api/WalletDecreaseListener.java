/*
 * Success and failure both receive the currency, a balance and the receipt of the decrease that
 * was asked for.
 */
package com.dormevo.api;

/**
 * Hears the result of the decreases and purchases it was passed with.
 */
public interface WalletDecreaseListener
{
  void onSuccess(ReferenceCode currencyID, int balance, WalletDecreaseReceipt receipt);

  /**
   * The balance is the unchanged one.
   */
  void onFailure(ReferenceCode currencyID, int balance, WalletDecreaseReceipt receipt);
}
