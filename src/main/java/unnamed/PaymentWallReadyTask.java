/*
 * Posted once all payment wall details were received; on the callback queue it tells the flow that
 * priming finished.
 */
package unnamed;

final class PaymentWallReadyTask implements Runnable {

  final PurchaseErrorHandler owner;

  PaymentWallReadyTask(PurchaseErrorHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.flow.onPrimeCompleted();
  }
}
