/*
 * Background step of a deliverAll command. It reads the user's undelivered purchase records from
 * the store on the incoming queue, then hands them to DeliverPurchasesTask on the main thread,
 * where the listener calls happen.
 */
package unnamed;

import com.dormevo.messages.payload.UserId;

import java.util.List;

final class DeliverAllTask implements Runnable {

  final UserId userId;
  final DeliveryCommandHandler owner;

  DeliverAllTask(final DeliveryCommandHandler owner, final UserId userId) {
    this.owner = owner;
    this.userId = userId;
  }

  @Override
  public final void run() {
    final List<PurchaseRecord> purchases = owner.store.readUndelivered(userId);
    owner.executor.postToMainThread(new DeliverPurchasesTask(owner, userId, purchases));
  }
}
