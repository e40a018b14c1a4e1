/*
 * Restarts a purchase flow that is waiting for a retry, on the main thread only.
 */
package unnamed;

import android.util.Log;

import com.dormevo.messages.payload.UserId;

final class RetryPurchaseFlowTask implements Runnable {

  final PurchaseServiceImpl service;

  RetryPurchaseFlowTask(PurchaseServiceImpl service) {
    this.service = service;
  }

  @Override
  public final void run() {
    final PurchaseFlow flow = service.flow;
    final UserId userId = service.userId;
    ServiceContainer.assertMainThread();
    // A mismatched user, or any state other than RETRY_READY, only logs and leaves the flow
    // unchanged.
    if (!flow.userId.equals(userId)) {
      Log.w(ServiceContainer.logTag, "retryPurchaseFlow() called with wrong UserId=" + userId + ", current UserId=" + flow.userId);
    } else if (flow.state != PurchaseState.RETRY_READY) {
      Log.w(ServiceContainer.logTag, "retryPurchaseFlow() called in invalid state: " + flow.state.toString());
    } else {
      // STARTING is set before the launch, so the details task that follows accepts the result.
      flow.state = PurchaseState.STARTING;
      flow.launcher.launchPurchaseFlow(userId, flow.paymentWallPackageId, flow.paymentWallKey);
    }
  }
}
