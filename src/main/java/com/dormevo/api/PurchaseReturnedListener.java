/*
 * One callback that carries both the return reason and the returned purchase.
 */
package com.dormevo.api;

/**
 * Told when the server takes back a purchase; its virtual currency has already left the wallet.
 */
public interface PurchaseReturnedListener {
  void onPurchaseReturned(PurchaseReturnedReason reason, Purchase purchase);
}
