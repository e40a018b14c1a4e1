/*
 * Starts server-side validation of a Google Play purchase and holds the shared state that the
 * validation callbacks use. startValidation looks up the SKU's stored details, records the
 * purchase as pending, sends a validate command and schedules a ValidationTimeoutWatcher for ten
 * seconds later. The package-visible fields are read by PurchaseValidatedHandler and by the tasks
 * that finish the flow or time it out.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.GooglePlayPurchase;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.command.builder.ValidateGooglePlayPurchaseCommandBuilder;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.UserId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PurchaseValidator {
	final PurchaseFlow session;
	private final PurchaseDetailsStore skuCatalog;
	final PurchaseStore store;
	final WalletService wallet;
	final AndroidMessageStation dispatcher;
	/**
	 * Purchases waiting for a validation result, keyed by purchase id. Whichever removes an entry
	 * first, the validated handler or the timeout watcher, decides the outcome.
	 */
	final Map<PurchaseId, GooglePlayPurchase> pendingPurchases;

	public PurchaseValidator(PurchaseFlow session, PurchaseDetailsStore skuCatalog,
			PurchaseStore store, WalletService wallet, AndroidMessageStation dispatcher) {
		this.session = session;
		this.skuCatalog = skuCatalog;
		this.store = store;
		this.wallet = wallet;
		this.dispatcher = dispatcher;
		this.pendingPurchases = new HashMap<>();
	}

	/**
	 * Returns false without sending anything when the SKU has no stored details. True means the
	 * command was sent and the timeout was scheduled.
	 */
	final boolean startValidation(PurchaseId purchaseId, UserId userId, GooglePlayPurchase purchase) {
		String sku = purchase.getProductId();
		PurchaseDetails details = skuCatalog.loadPurchaseDetails(sku);
		if (details == null) {
			Log.w(ServiceContainer.logTag, "Couldn't find purchase details for SKU=" + sku);
			return false;
		}
		pendingPurchases.put(purchaseId, purchase);
		String flowId = details.flowId;
		GooglePlayProductDetails flowDetails = details.details;
		PaymentWallSlot slot = details.slot;
		String purchaseData = purchase.getPurchaseData();
		String signature = purchase.getSignature();
		GooglePurchasePayload payload = new GooglePurchasePayload(flowId, flowDetails,
				slot, purchaseData, signature);
		ValidateGooglePlayPurchaseCommandBuilder builder =
				new ValidateGooglePlayPurchaseCommandBuilder();
		builder.withPayload(payload);
		// The message id reuses the purchase id's value.
		builder.withId(new MessageId(purchaseId.getValue()));
		builder.withHeader(new SRMessageHeaderBuilder().withLifecycleId(details.lifecycleId)
				.withUserId(userId).build());
		dispatcher.send(builder);
		ValidationTimeoutWatcher runnable = new ValidationTimeoutWatcher(this, purchaseId);
		// If no validated event has removed the pending entry within 10 seconds, the watcher turns
		// the purchase into a timeout error.
		dispatcher.scheduleOutgoing(runnable, 10, TimeUnit.SECONDS);
		return true;
	}
}
