/*
 * A Runnable that starts a purchase flow for an ad with a developer payload. Its target flow and
 * user are read from the service only when it runs.
 */
package unnamed;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PurchaseListener;

/**
 * Same as StartPurchaseFlowTask, but passes the caller's developer payload as the last argument.
 */
final class StartPurchaseFlowWithPayloadTask implements Runnable {

  final PurchaseServiceImpl service;
  final PaymentWallAd ad;
  final PurchaseListener listener;
  final String developerPayload;

  StartPurchaseFlowWithPayloadTask(PurchaseServiceImpl service, PaymentWallAd ad, PurchaseListener listener, String developerPayload) {
    this.service = service;
    this.ad = ad;
    this.listener = listener;
    this.developerPayload = developerPayload;
  }

  @Override
  public final void run() {
    // service.flow and service.userId are read here, so changes made after construction take
    // effect.
    service.flow.startPurchaseFlow(service.userId, ad, listener, developerPayload);
  }
}
