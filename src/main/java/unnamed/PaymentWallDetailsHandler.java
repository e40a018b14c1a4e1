/*
 * Billing task that queries details for each payment wall. Only when every wall has a result does
 * it post PaymentWallReadyTask to the callback queue; otherwise it just logs.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.PaymentWall;

import java.util.HashSet;
import java.util.Set;

final class PaymentWallDetailsHandler extends AbstractBillingTask {

  private final Set<PaymentWall> paymentWalls;

  PaymentWallDetailsHandler(String packageName, Set<PaymentWall> paymentWalls, PurchaseErrorHandler errorHandler) {
    super(packageName, errorHandler);
    this.paymentWalls = paymentWalls;
  }

  @Override
  public final void execute(InAppBillingService billingService) {
    // Results go into a set, so equal results collapse: three walls yielding two distinct results
    // give size 2 and take the partial branch.
    final Set details = new HashSet<>();
    for (PaymentWall wall : paymentWalls) {
      details.add(queryDetails(wall, billingService));
    }
    final boolean empty = details.isEmpty();
    if (empty) {
      Log.i(ServiceContainer.logTag, "Error occured getting SKU details");
    } else if (details.size() != paymentWalls.size()) {
      Log.i(ServiceContainer.logTag, "Error occured getting SKU details. SKUs partially received");
    } else { // Completed
      callback.dispatcher.postCallback(new PaymentWallReadyTask(callback));
    }
  }
}
