/*
 * Main-thread step that passes a user's undelivered purchases to that user's delivered listener.
 * Each one is then confirmed with a deliveryComplete command, which DeliveryCommandHandler turns
 * into removal of the stored record.
 */
package unnamed;

import com.dormevo.api.Purchase;
import com.dormevo.messages.payload.UserId;

import java.util.List;

final class DeliverPurchasesTask implements Runnable {

  final List<PurchaseRecord> purchases;
  final UserId userId;
  final DeliveryCommandHandler owner;

  DeliverPurchasesTask(final DeliveryCommandHandler owner, final UserId userId, final List<PurchaseRecord> purchases) {
    this.owner = owner;
    this.userId = userId;
    this.purchases = purchases;
  }

  @Override
  public final void run() {
    final PurchaseDeliveryManager deliveryManager = owner.deliveryManager;
    final PurchaseNotifier deliveryListener = deliveryManager.findDeliveredListener(userId);
    // With no session or no delivered listener nothing is notified or confirmed, so the records
    // stay in the undelivered table for a later deliverAll.
    if (deliveryListener != null) {
      for (PurchaseRecord record : purchases) {
        final Purchase purchase = record.getPurchase();
        deliveryListener.notifyDelivered(purchase, userId, record.getPurchaseData(), record.getSignature());
        deliveryManager.sendDeliveryComplete(purchase.getPurchaseId());
      }
    }
  }
}
