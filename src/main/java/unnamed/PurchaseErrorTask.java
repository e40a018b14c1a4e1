/*
 * Carries a purchase error onto the callback queue and passes it to the flow's onError there.
 */
package unnamed;

import com.dormevo.api.PurchaseError;

final class PurchaseErrorTask implements Runnable {

  final PurchaseErrorHandler owner;
  final PurchaseError error;

  PurchaseErrorTask(PurchaseErrorHandler owner, PurchaseError error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    owner.flow.onError(error);
  }
}
