/*
 * Callback that receives a delivered purchase along with its payment wall and slot identifiers.
 */
package com.dormevo.api;

public interface PurchaseDeliveredListener
{
  void onPurchaseDelivered(Purchase purchase, String paymentWallId, String slotId);
}
