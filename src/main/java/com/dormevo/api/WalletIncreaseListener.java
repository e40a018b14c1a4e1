/*
 * Success and failure both receive the currency, a balance and the receipt of the requested
 * increase.
 */
package com.dormevo.api;

/**
 * Hears the result of the increases it was passed with.
 */
public interface WalletIncreaseListener
{
  void onSuccess(ReferenceCode currencyID, int balance, WalletIncreaseReceipt receipt);

  /**
   * The balance is the unchanged one.
   */
  void onFailure(ReferenceCode currencyID, int balance, WalletIncreaseReceipt receipt);
}
