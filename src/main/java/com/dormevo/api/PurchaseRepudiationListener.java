/*
 * One callback that carries both the repudiation reason and the affected purchase.
 */
package com.dormevo.api;

/**
 * Told when the server repudiates a purchase; its virtual currency has already left the wallet.
 */
public interface PurchaseRepudiationListener {
  void onPurchaseRepudiated(PurchaseRepudiatedReason reason, Purchase purchase);
}
