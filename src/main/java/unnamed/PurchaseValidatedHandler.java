/*
 * Handles a validated-purchase event in three steps. It credits the user's wallet with the virtual
 * currency the purchase carries, stores the purchase in the undelivered table, and posts a
 * PurchaseValidatedTask to the main thread so the active purchase flow can finish. The purchase is
 * parsed from the event's raw JSON, and that same JSON and signature are passed on to storage and
 * to the task.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.BundleMerchandise;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.event.PurchaseValidatedEvent;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseValidatedHandler extends NoopHandler {
	private final PurchaseValidator validator;

	public PurchaseValidatedHandler(PurchaseValidator validator) {
		this.validator = validator;
	}

	@Override
	public final void handle(PurchaseValidatedEvent event) {
		try {
			String purchaseDataJson = event.getPayload().getPurchaseData();
			String signature = event.getPayload().getSignature();
			Purchase purchase = DefaultMapper.getInstance().readValue(purchaseDataJson.getBytes(),
					Purchase.class);
			UserId userId = event.getHeader().getUserId();
			Log.i(ServiceContainer.logTag, "Purchase Validated purchaseId=" + purchase.toString());
			// With the pending entry removed, a ValidationTimeoutWatcher that runs later finds
			// nothing and posts no timeout for this purchase.
			validator.pendingPurchases.remove(purchase.getPurchaseId());
			// Credit wallet balance
			List<VirtualCurrencyMerchandise> merchandiseList = new ArrayList<>();
			// Adjustments go in first, then the purchased item. A currency item adds itself, a
			// bundle adds all of its currency merchandise, and any other type adds nothing.
			if (purchase.getVirtualCurrencyMerchandiseAdjustments() != null) {
				merchandiseList.addAll(purchase.getVirtualCurrencyMerchandiseAdjustments());
			}
			if (purchase.getPurchasedMerchandise() instanceof VirtualCurrencyMerchandise) {
				VirtualCurrencyMerchandise v = (VirtualCurrencyMerchandise) purchase.getPurchasedMerchandise();
				merchandiseList.add(v);
			} else if (purchase.getPurchasedMerchandise() instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise) purchase.getPurchasedMerchandise();
				merchandiseList.addAll(bundle.getVirtualCurrencyMerchandise());
			}
			// Every increase event the wallet returns is published in turn.
			for (CurrencyIncreaseCompletedEvent e : validator.wallet.increase(
					userId, merchandiseList, WalletIncreaseReason.PURCHASE, event)) {
				validator.wallet.publish(e);
			}
			// Keep the purchase as undelivered until it is handed to the app
			PurchaseStore store = validator.store;
			// The record keeps the raw JSON and signature next to the parsed purchase, so a later
			// read through PurchaseStore gets them back unchanged.
			PurchaseRecord record = new PurchaseRecord(purchase, purchaseDataJson, signature);
			try {
				PurchaseId purchaseId = record.getPurchase().getPurchaseId();
				String purchaseIdJson = DefaultMapper.getInstance().writeValueAsString(purchaseId);
				String userIdJson = DefaultMapper.getInstance().writeValueAsString(userId);
				String recordJson = DefaultMapper.getInstance().writeValueAsString(record);
				SQLiteDatabase db = store.dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Ids are stored as JSON text, which is the form PurchaseStore uses when it
				// queries by userId.
				values.put("purchaseId", purchaseIdJson);
				values.put("userId", userIdJson);
				values.put("purchase", recordJson);
				// A serialization failure only skips storage. The main-thread task below is still
				// posted.
				db.insert("undelivered", null, values);
			} catch (JsonProcessingException ex) {
				Log.w(ServiceContainer.logTag, "persistPurchase JsonProcessingException", ex);
			}
			validator.dispatcher.postToMainThread(new PurchaseValidatedTask(validator, purchase, userId,
					purchaseDataJson, signature));
		} catch (IOException ex) {
			Log.w(ServiceContainer.logTag, "Failed to Deserialize Purchase data");
		}
	}
}
