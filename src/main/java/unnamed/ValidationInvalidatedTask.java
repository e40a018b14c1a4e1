/*
 * Main-thread task that ends the current purchase flow with a validation-failed error. Calls for a
 * flow that is not VALIDATING, or for a different purchase id, are only logged and leave the flow
 * untouched. Otherwise requestCode is set to -1, purchaseId is cleared and state returns to
 * PURCHASE_READY before onValidationError receives the raw purchase data and signature.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.PurchaseError;
import com.dormevo.api.PurchaseId;

final class ValidationInvalidatedTask implements Runnable {
	final PurchaseValidator owner;
	final PurchaseId purchaseId;
	final String purchaseData;
	final String signature;

	ValidationInvalidatedTask(PurchaseValidator owner, PurchaseId purchaseId, String purchaseData,
			String signature) {
		this.owner = owner;
		this.purchaseId = purchaseId;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	@Override
	public final void run() {
		PurchaseFlow flow = owner.session;
		if (flow.state != PurchaseState.VALIDATING) {
			Log.w(ServiceContainer.logTag, "onInvalidated() in state=" + flow.state.toString());
		} else if (!purchaseId.equals(flow.purchaseId)) {
			Log.w(ServiceContainer.logTag, "onInvalidated() called with purchaseId=" + purchaseId.toString()
					+ ", currentPurchaseId=" + flow.purchaseId.toString());
		} else {
			flow.requestCode = -1;
			flow.purchaseId = null;
			flow.state = PurchaseState.PURCHASE_READY;
			flow.listener.onValidationError(PurchaseError.ERROR_VALIDATION_FAILED, purchaseData,
					signature);
		}
	}
}
