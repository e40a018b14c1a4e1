package com.dormevo.api;

/**
 * Callback interface for purchase status updates.
 */
public interface PurchaseListener
{
  /**
   * Called with the details of the purchase that the user is making.
   */
  void onDetailsReceived(PaymentWallDetails details);

  void onUserCanceled();

  void onPurchasesUnavailable(PurchaseError reason);

  void onPurchaseError(PurchaseError reason);

  void onPurchaseSucceeded(Purchase purchase, String paymentWallId, String slotId);

  /**
   * Unlike onPurchaseError, this carries a message and details along with the reason.
   */
  void onValidationError(PurchaseError reason, String message, String details);
}
