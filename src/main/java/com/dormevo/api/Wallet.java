/*
 * Per-currency balance operations keyed by ReferenceCode, each with a variant that takes a one-off
 * result listener. Amounts and balances are int. Every increase and decrease carries a reason, and
 * purchase is the decrease variant that names an item.
 */
package com.dormevo.api;

/**
 * The session user's balances, one per currency. The calls return at once; results reach the
 * listener passed with the call and every listener registered with requestWalletUpdates.
 */
public interface Wallet
{
  /**
   * Registered listeners hear the stored balance through onBalance.
   */
  void requestBalance(ReferenceCode currencyID);

  /**
   * Sets a balance outright, with no reason and no receipt listener.
   */
  void setBalance(ReferenceCode currencyID, int balance);

  void increase(ReferenceCode currencyID, int amount, WalletIncreaseReason reason);

  /**
   * A null listener is the same as none.
   */
  void increase(ReferenceCode currencyID, int amount, WalletIncreaseReason reason,
      WalletIncreaseListener listener);

  /**
   * Without a listener, the outcome reaches only the listeners registered through
   * requestWalletUpdates.
   */
  void decrease(ReferenceCode currencyID, int amount, WalletDecreaseReason reason);

  void decrease(ReferenceCode currencyID, int amount, WalletDecreaseReason reason,
      WalletDecreaseListener listener);

  /**
   * A decrease for spending, with the bought item's name in the receipt.
   */
  void purchase(ReferenceCode currencyID, int amount, String itemName);

  void purchase(ReferenceCode currencyID, int amount, String itemName,
      WalletDecreaseListener listener);

  void requestWalletUpdates(WalletListener listener);

  void removeWalletUpdates(WalletListener listener);

  /**
   * A removed listener hears nothing more, not even the result of a call still running.
   */
  void removeIncreaseReceiptUpdates(WalletIncreaseListener listener);

  void removeDecreaseReceiptUpdates(WalletDecreaseListener listener);
}
