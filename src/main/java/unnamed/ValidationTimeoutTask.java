/*
 * Main-thread task, posted by ValidationTimeoutWatcher, that fails the current purchase flow with
 * a validation-timeout error. It acts only when the flow is VALIDATING the same purchase id. In
 * that case requestCode becomes -1, purchaseId is cleared and state returns to PURCHASE_READY
 * before the listener is called. In every other case the flow is left as it is.
 */
package unnamed;

import com.dormevo.api.PurchaseError;
import com.dormevo.api.PurchaseId;

final class ValidationTimeoutTask implements Runnable {
	final PurchaseValidator owner;
	final PurchaseId purchaseId;
	final String purchaseData;
	final String signature;

	ValidationTimeoutTask(PurchaseValidator owner, PurchaseId purchaseId,
			String purchaseData, String signature) {
		this.owner = owner;
		this.purchaseId = purchaseId;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	@Override
	public final void run() {
		PurchaseFlow flow = owner.session;
		if (flow.state != PurchaseState.VALIDATING) {
			String tag = ServiceContainer.logTag;
			String message = "onValidationTimeout() in state=" + flow.state.toString();
		} else if (!purchaseId.equals(flow.purchaseId)) {
			String tag = ServiceContainer.logTag;
			String message = "onValidationTimeout() called with purchaseId=" + purchaseId.toString()
					+ ", currentPurchaseId=" + flow.purchaseId.toString();
		} else {
			flow.requestCode = -1;
			flow.purchaseId = null;
			flow.state = PurchaseState.PURCHASE_READY;
			flow.listener.onValidationError(PurchaseError.ERROR_VALIDATION_TIMEOUT, purchaseData,
					signature);
		}
	}
}
