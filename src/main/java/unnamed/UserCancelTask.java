/*
 * Handles a user cancel of the purchase while the flow is in VALIDATING.
 */
package unnamed;

import android.util.Log;

final class UserCancelTask implements Runnable {

  final PurchaseErrorHandler owner;

  UserCancelTask(PurchaseErrorHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final PurchaseFlow flow = owner.flow;
    if (flow.isStopped()) {
      // Flow was stopped; the cancel is ignored.
    } else if (flow.state != PurchaseState.VALIDATING) {
      throw new RuntimeException("state=" + flow.state.toString());
    } else {
      Log.i(ServiceContainer.logTag, "User canceled purchase flow userId=" + flow.userId);
      // Clearing requestCode and returning to PURCHASE_READY lets the user pick a slot again
      // before the listener hears of the cancel.
      flow.requestCode = -1;
      flow.state = PurchaseState.PURCHASE_READY;
      flow.listener.onUserCanceled();
    }
  }
}
