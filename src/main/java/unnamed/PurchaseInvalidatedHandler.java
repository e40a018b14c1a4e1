/*
 * Handles a purchase-invalidated event by dropping the matching pending purchase and posting
 * ValidationInvalidatedTask to the main thread with its raw data and signature.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.GooglePlayPurchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.event.PurchaseInvalidatedEvent;
import com.dormevo.messages.handler.NoopHandler;

public final class PurchaseInvalidatedHandler extends NoopHandler {

  private final PurchaseValidator purchaseStore;

  public PurchaseInvalidatedHandler(final PurchaseValidator purchaseStore) {
    this.purchaseStore = purchaseStore;
  }

  /** Remove pending purchase with the received purchaseId */
  @Override
  public final void handle(PurchaseInvalidatedEvent event) {
    PurchaseValidator purchaseStore = this.purchaseStore;
    final PurchaseId purchaseId = event.getPayload().getPurchaseId();
    Log.i(ServiceContainer.logTag, "Purchase Invalidated purchaseId=" + purchaseId);
    // remove both fetches and drops the pending entry, so a repeated event for the same id finds
    // nothing and only logs a warning.
    final GooglePlayPurchase googlePurchase = purchaseStore.pendingPurchases.remove(purchaseId);
    if (googlePurchase == null) {
      Log.w(ServiceContainer.logTag, "Google purchase data not found for purchaseId=" + purchaseId);
    } else {
      final String purchaseData = googlePurchase.getPurchaseData();
      final String signature = googlePurchase.getSignature();
      // Only the raw data and signature are passed on, not the removed purchase object.
      purchaseStore.dispatcher.postToMainThread(new ValidationInvalidatedTask(purchaseStore, purchaseId, purchaseData, signature));
    }
  }
}
