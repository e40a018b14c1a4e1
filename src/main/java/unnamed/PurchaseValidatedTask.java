/*
 * Runs on the main thread after a purchase is validated and decides whether that purchase
 * completes the flow now in progress. If the flow is not VALIDATING, or is validating a different
 * purchase id, the purchase goes to the delivery manager instead. Otherwise the SKUs are logged,
 * the flow is reset to PURCHASE_READY, the listener gets the success callback, and then delivery
 * is marked complete.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.Purchase;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.messages.payload.UserId;

final class PurchaseValidatedTask implements Runnable {
	final PurchaseValidator owner;
	final Purchase purchase;
	final UserId userId;
	final String purchaseData;
	final String signature;

	PurchaseValidatedTask(PurchaseValidator owner, Purchase purchase, UserId userId,
			String purchaseData, String signature) {
		this.owner = owner;
		this.purchase = purchase;
		this.userId = userId;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	@Override
	public final void run() {
		PurchaseFlow flow = owner.session;
		// A purchase that doesn't match the current flow is still delivered, not dropped. The
		// wallet was already credited before this task was posted.
		if (flow.state != PurchaseState.VALIDATING) {
			Log.w(ServiceContainer.logTag, "onPurchaseValidated() in state=" + flow.state.toString());
			flow.deliveryManager.deliverPurchase(purchase, userId, purchaseData, signature);
		} else if (!purchase.getPurchaseId().equals(flow.purchaseId)) {
			Log.w(ServiceContainer.logTag, "onPurchaseValidated() called with purchaseId="
					+ purchase.getPurchaseId().toString()
					+ ", currentPurchaseId=" + flow.purchaseId.toString());
			flow.deliveryManager.deliverPurchase(purchase, userId, purchaseData, signature);
		} else {
			if (purchase.getPurchasedMerchandise() != null) {
				Log.i(ServiceContainer.logTag, "Purchased: " + purchase.getPurchasedMerchandise().getSku());
			}
			if (purchase.getVirtualCurrencyMerchandiseAdjustments() != null) {
				for (Merchandise merchandise : purchase.getVirtualCurrencyMerchandiseAdjustments()) {
					Log.i(ServiceContainer.logTag, "Purchase Adjustment: " + merchandise.getSku());
				}
			}
			if (purchase.getInGameItemMerchandiseAdjustments() != null) {
				for (Merchandise merchandise : purchase.getInGameItemMerchandiseAdjustments()) {
					Log.i(ServiceContainer.logTag, "Purchase Adjustment: " + merchandise.getSku());
				}
			}
			// Because the flow is reset before the listener is called, it is already back in
			// PURCHASE_READY with no purchase id by the time the callback runs.
			flow.requestCode = -1;
			flow.purchaseId = null;
			flow.state = PurchaseState.PURCHASE_READY;
			flow.listener.onPurchaseSucceeded(purchase, purchaseData, signature);
			// The delivery-complete notice is sent only after the listener has returned.
			flow.deliveryManager.sendDeliveryComplete(purchase.getPurchaseId());
		}
	}
}
