/*
 * Runs on the handler thread and starts the flow for the service's user with no developer payload,
 * which the flow receives as null.
 */
package unnamed;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PurchaseListener;

final class StartPurchaseFlowTask implements Runnable {

  final PurchaseServiceImpl service;
  final PaymentWallAd ad;
  final PurchaseListener listener;

  StartPurchaseFlowTask(PurchaseServiceImpl service, PaymentWallAd ad, PurchaseListener listener) {
    this.service = service;
    this.ad = ad;
    this.listener = listener;
  }

  @Override
  public final void run() {
    service.flow.startPurchaseFlow(service.userId, ad, listener, null);
  }
}
