/*
 * Pairs a purchase flow with the billing connection whose callback queue runs the flow's tasks;
 * reportError defers onError to that queue rather than running it on the caller's thread.
 */
package unnamed;

import com.dormevo.api.PurchaseError;

final class PurchaseErrorHandler {

  final BillingServiceConnection dispatcher;
  final PurchaseFlow flow;

  PurchaseErrorHandler(PurchaseFlow flow, BillingServiceConnection dispatcher) {
    this.flow = flow;
    this.dispatcher = dispatcher;
  }

  final void reportError(final PurchaseError error) {
    dispatcher.postCallback(new PurchaseErrorTask(this, error));
  }
}
