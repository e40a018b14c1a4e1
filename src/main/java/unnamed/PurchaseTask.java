/*
 * Starts a Google Play purchase for one payment wall slot. execute first saves the flow id, slot
 * and product details as JSON in the purchases table along with the SKU. It then asks the billing
 * service for a buy intent. A zero response code hands the intent to a StartPurchaseIntentTask
 * posted through the callback's dispatcher. Any other code, a RemoteException or a call to fail
 * reports ERROR_PURCHASE_FAILED to the callback.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseError;
import com.dormevo.messages.MessageLifecycleId;
import com.dormevo.messages.helpers.DefaultMapper;

import java.io.IOException;

/**
 * This class launches the Google Play purchase flow.
 */
final class PurchaseTask implements BillingTask {
    private final String packageName;
    private final PaymentWallSlot slot;
    private final GooglePlayProductDetails details;
    private final MessageLifecycleId flowId;
    private final String paymentWallId;
    private final String developerPayload;
    private final PurchaseDetailsStore store;
    private final PurchaseErrorHandler callback;

    PurchaseTask (String packageName, PaymentWallSlot slot, GooglePlayProductDetails details,
            MessageLifecycleId flowId, String paymentWallId, String developerPayload,
            PurchaseDetailsStore store, PurchaseErrorHandler callback) {
        this.packageName = packageName;
        this.slot = slot;
        this.details = details;
        this.flowId = flowId;
        this.paymentWallId = paymentWallId;
        this.developerPayload = developerPayload;
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final void execute(InAppBillingService service) {
        try {
            String sku = slot.getMarketCatalogEntry().getSku();

            // Persist the purchase details before starting the purchase.
            try {
                // A serialization failure is only logged, and the purchase goes ahead without a
                // saved record.
                String flowJson = DefaultMapper.getInstance().writeValueAsString(flowId);
                String slotJson = DefaultMapper.getInstance().writeValueAsString(slot);
                String detailsJson = DefaultMapper.getInstance().writeValueAsString(details);
                SQLiteDatabase db = this.store.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("sku", sku);
                values.put("flowId", flowJson);
                values.put("paymentWallId", paymentWallId);
                values.put("slot", slotJson);
                values.put("details", detailsJson);
                // Replace on conflict, so a constraint clash never fails the save; the new row
                // takes the place of the conflicting one.
                db.insertWithOnConflict("purchases", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                Log.i(ServiceContainer.logTag, "Saved PurchaseDetails sku=" + sku);
            } catch (JsonProcessingException e) {
                Log.w(ServiceContainer.logTag, "persistPurchaseDetails JsonProcessingException", e);
            } catch (IOException e) {
                Log.w(ServiceContainer.logTag, "persistPurchase DetailsIOException", e);
            }

            // Same API version and item type as the details query; developerPayload is passed as
            // given.
            Bundle purchaseArgs = service.getBuyIntent(3, packageName,
                    sku, "inapp", developerPayload);
            // Read as a plain Object because the code may arrive as an Integer or a Long, or be
            // absent.
            Object responseCodeObject = purchaseArgs.get("RESPONSE_CODE");
            // A response code of an unexpected type counts as an error.
            int responseCode = -1;
            if (responseCodeObject == null) {
                // A missing response code means OK.
                responseCode = 0;
            } else if (responseCodeObject instanceof Integer) {
                responseCode = (Integer) responseCodeObject;
            } else if (responseCodeObject instanceof Long) {
                // A Long is narrowed to int, so 7L becomes 7.
                responseCode = (int) ((Long) responseCodeObject).longValue();
            }
            if (responseCode != 0) {
                Log.w(ServiceContainer.logTag, "Error from getBuyIntent: " + responseCode);
                failPurchase();
            } else {
                // The intent is not launched here; StartPurchaseIntentTask receives it through the
                // callback's dispatcher.
                PendingIntent intent = purchaseArgs.getParcelable("BUY_INTENT");
                this.callback.dispatcher.postCallback(new StartPurchaseIntentTask(this.callback, intent));
            }
        } catch (RemoteException e) {
            // A remote failure gives the same error as a nonzero response code.
            failPurchase();
        }
    }

    private void failPurchase() {
        this.callback.reportError(PurchaseError.ERROR_PURCHASE_FAILED);
    }

    /**
     * Used when no billing service could be used. It is reported as a failed purchase, not as
     * billing-unavailable as in AbstractBillingTask.
     */
    @Override
    public final void fail() {
        failPurchase();
    }
}
