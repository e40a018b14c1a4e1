/*
 * Looks up Google Play prices for a payment wall's slots and turns them into PaymentWallDetails,
 * as a base for billing tasks. queryDetails collects each slot's SKU, plus its original-price SKU
 * when one is set, and asks the billing service for all of them in one call. It then hands the
 * reply bundle to parseDetails, which indexes the JSON entries by productId and maps each slot to
 * its entry. A remote, response-code, JSON or missing-SKU failure is logged and reported to the
 * shared callback as a payment-wall-unavailable error, and the caller gets null. fail reports
 * billing-unavailable instead, for when no service could be used at all.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class accesses the Play Store for product information.
 */
public abstract class AbstractBillingTask implements BillingTask {
    private final String packageName;
    /**
     * Package-private, so other classes in the package can reach the same error handler.
     */
    final PurchaseErrorHandler callback;

    protected AbstractBillingTask(String packageName, PurchaseErrorHandler callback) {
        this.packageName = packageName;
        this.callback = callback;
    }

    protected final PaymentWallDetails queryDetails(PaymentWall wall,
                                                    InAppBillingService service) {
        // A slot with an original-price SKU adds two entries: two slots, one of them with an
        // original price, give a three-item list. Duplicates are not removed.
        ArrayList<String> skuList = new ArrayList<String>();
        for (PaymentWallSlot slot: wall.getPaymentWallSlots()) {
            if (slot.getOriginalPriceSku() != null) {
                skuList.add(slot.getOriginalPriceSku());
            }
            skuList.add(slot.getMarketCatalogEntry().getSku());
        }
        Log.i(ServiceContainer.logTag, "SKU list: " + skuList);
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = null;
        PaymentWallDetails details = null;
        try {
            // API version 3 and the "inapp" item type are fixed here. A RemoteException from the
            // remote call leaves details null and reports an error.
            skuDetails = service.getSkuDetails(3,
                    this.packageName, "inapp", query);
            details = parseDetails(wall, skuDetails);
        } catch (RemoteException e) {
            reportError("RemoteException from getSkuDetails()");
        }
        // Null whenever any step failed, so callers must check before using it.
        return details;
    }

    private PaymentWallDetails parseDetails(PaymentWall wall, Bundle resultBundle) {
        PaymentWallDetails details = null;
        // Bundle.getInt yields 0 for a missing key, so a bundle without RESPONSE_CODE is treated
        // as success.
        int responseCode = resultBundle.getInt("RESPONSE_CODE");
        if (responseCode != 0) { // Error
            reportError("Error response=" + responseCode);
        } else {
            ArrayList<String> responseList =
                    resultBundle.getStringArrayList("DETAILS_LIST");
            Map<String, GooglePlayProductDetails> productsDetails =
                    new HashMap<String, GooglePlayProductDetails>();
            GooglePlayProductDetails googleProductDetails;
            // Each entry is one JSON object string. A malformed entry is reported and skipped, so
            // its SKU is later counted as missing as well.
            for (String jsonDetails : responseList) {
                JSONObject object;
                try {
                    object = new JSONObject(jsonDetails);
                    String productId = object.optString("productId");
                    String type = object.optString("type");
                    String price = object.optString("price");
                    String title = object.optString("title");
                    String description = object.optString("description");
                    String priceCurrencyCode = object.optString("price_currency_code");
                    // optString and optLong return an empty string or 0 for absent fields instead
                    // of throwing.
                    long priceAmountMicros = object.optLong("price_amount_micros");
                    googleProductDetails = new GooglePlayProductDetails(productId, type, price,
                            title, description, priceCurrencyCode, priceAmountMicros);
                    // Keyed by productId, so a later entry with the same id replaces an earlier
                    // one.
                    productsDetails.put(googleProductDetails.getProductId(),
                            googleProductDetails);
                    Log.i(ServiceContainer.logTag, "Product details found for productId=" +
                            googleProductDetails.getProductId());
                } catch (JSONException e) {
                    reportError("JSONException from SKU details");
                }
            }
            Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails =
                    new HashMap<PaymentWallSlot, GooglePlayProductDetails>();
            Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails =
                        new HashMap<PaymentWallSlot, GooglePlayProductDetails>();
            // Every slot is checked before deciding, so the log names each missing SKU while only
            // one error is reported for all of them.
            boolean missingDetails = false;
            for (PaymentWallSlot slot: wall.getPaymentWallSlots()) {
                String sku = slot.getMarketCatalogEntry().getSku();
                if (!lookupDetails(sku, slot, productsDetails, slotDetails)) {
                    Log.w(ServiceContainer.logTag, "No details for SKU=\"" + sku + '"');
                    missingDetails = true;
                }
                if ((slot.getOriginalPriceSku() != null) && !lookupDetails(
                        slot.getOriginalPriceSku(), slot, productsDetails, originalPriceDetails)) {
                    Log.w(ServiceContainer.logTag, "No details for original price SKU=\"" +
                            slot.getOriginalPriceSku() + '"');
                    missingDetails = true;
                }
            }
            // Details are built only when every slot SKU and every set original-price SKU has an
            // entry; three slots with one unknown SKU give null.
            if (missingDetails) {
                reportError("Missing SKU detail(s)");
            } else {
                details = new PaymentWallDetails(wall, slotDetails, originalPriceDetails);
            }
        }
        return details;
    }

    /**
     * Copies the details for sku into the given map under slot and returns whether any were found.
     * The same method fills both the main map and the original-price map.
     */
    private static boolean lookupDetails(String sku, PaymentWallSlot slot,
            Map<String, GooglePlayProductDetails> productsDetails,
            Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails) {
        boolean ok = false;
        GooglePlayProductDetails details = productsDetails.get(sku);
        if (details != null) {
            slotDetails.put(slot, details);
            ok = true;
        }
        return ok;
    }

    /**
     * The message only goes to the log; the callback sees just the generic
     * payment-wall-unavailable error.
     */
    private void reportError(String message) {
        Log.w(ServiceContainer.logTag, "Querying SKU details failed: " + message);
        this.callback.reportError(PurchaseError.ERROR_PAYMENT_WALL_UNAVAILABLE);
    }

    /**
     * Used when no billing service could be used, as opposed to reportError's failures during a
     * query.
     */
    @Override
    public final void fail() {
        this.callback.reportError(PurchaseError.ERROR_BILLING_UNAVAILABLE);
    }
}
