package com.dormevo.api;

import android.app.Activity;
import android.content.Intent;

public interface PurchaseService {
  void startPurchaseFlow(final PaymentWallAd paymentWallAd, final PurchaseListener listener);

  void startPurchaseFlow(final PaymentWallAd paymentWallAd, final PurchaseListener listener, final String developerPayload);

  void stopPurchaseFlow();

  /**
   * Receives the result of the activity started by
   * {@link #purchase(android.app.Activity, com.dormevo.api.PaymentWallSlot, int, String)}.
   */
  void handlePurchaseResult(int resultCode, Intent activityResultData);

  void retryPurchaseFlow();

  /**
   * requestCode comes back to packagingActivity's onActivityResult, whose result code and data go
   * to handlePurchaseResult. Use a value that is not otherwise in use in packagingActivity.
   */
  public void purchase(final Activity packagingActivity, final PaymentWallSlot paymentWallSlot, final int requestCode, final String developerPayload);

}
