/*
 * Scheduled by PurchaseValidator ten seconds after a validation command is sent. It turns a
 * validation that is still unanswered into a timeout handled on the main thread.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.GooglePlayPurchase;
import com.dormevo.api.PurchaseId;

final class ValidationTimeoutWatcher implements Runnable {
	private final PurchaseValidator owner;
	private final PurchaseId purchaseId;

	ValidationTimeoutWatcher(PurchaseValidator owner, PurchaseId purchaseId) {
		this.owner = owner;
		this.purchaseId = purchaseId;
	}

	@Override
	public final void run() {
		// Removing the entry decides the race with PurchaseValidatedHandler. If that handler
		// already removed it, the result is null and no timeout task is posted. Otherwise the
		// stored purchase data and signature go to a ValidationTimeoutTask.
		GooglePlayPurchase purchase = owner.pendingPurchases.remove(purchaseId);
		if (purchase == null) {
			String tag = ServiceContainer.logTag;
			String message = "Google purchase data not found for purchaseId=" + purchaseId;
		} else {
			Log.i(ServiceContainer.logTag, "Validation timeout for purchaseId=" + purchaseId);
			String purchaseData = purchase.getPurchaseData();
			String signature = purchase.getSignature();
			owner.dispatcher.postToMainThread(new ValidationTimeoutTask(owner, purchaseId,
					purchaseData, signature));
		}
	}
}
