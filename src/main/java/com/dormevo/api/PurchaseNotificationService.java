/*
 * Pairs a register method with a remove method for each of three listener kinds: delivered,
 * returned and repudiated purchases.
 */
package com.dormevo.api;

/**
 * Registers the app's listeners for purchases delivered, returned or repudiated after the
 * purchase flow.
 */
public interface PurchaseNotificationService {
  /**
   * Registering also redelivers every purchase not yet handed to a listener.
   */
  void requestDeliveredUpdates(PurchaseDeliveredListener listener);

  void removeDeliveredUpdates(PurchaseDeliveredListener listener);

  void requestPurchaseReturnedUpdates(PurchaseReturnedListener listener);

  void removePurchaseReturnedUpdates(PurchaseReturnedListener listener);

  void requestRepudiationUpdates(PurchaseRepudiationListener listener);

  void removeRepudiationUpdates(PurchaseRepudiationListener listener);
}
