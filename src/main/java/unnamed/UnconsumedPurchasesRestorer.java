/*
 * Runs as the billing task that comes before a purchase flow starts. It loads the wall's details,
 * then pages through getPurchases using the continuation token. Each listed purchase is parsed,
 * consumed and validated under a fresh purchase id and the request's user. Bad responses, parse
 * errors and remote failures are logged and still let the details be posted afterwards as a
 * PaymentWallDetailsTask; only a failed details query skips that post.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dormevo.api.GooglePlayPurchase;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallDetails;
import com.dormevo.api.PurchaseId;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;

/**
 * Queries the SKU details for the payment wall, then the user's unconsumed
 * in-app purchases. Each purchase on the list is consumed; if the item is
 * successfully consumed, it is passed on for validation. Items that cannot
 * be consumed are not passed on.
 */
final class UnconsumedPurchasesRestorer extends AbstractBillingTask {
    /**
     * Supplies the package name, user and validator used for every restored purchase.
     */
    private final PurchaseRequest purchaseRequest;
    private final PaymentWall paymentWall;
    public UnconsumedPurchasesRestorer(
        String packageName,
        PaymentWall paymentWall,
        PurchaseRequest purchaseRequest,
        PurchaseErrorHandler callback){
        super(packageName, callback);
        this.paymentWall = paymentWall;
        this.purchaseRequest = purchaseRequest;
    }

    @Override
    public final void execute(final InAppBillingService service){
        PaymentWallDetails details = queryDetails(paymentWall, service);
        // Without details, no purchases are queried and no details task is posted.
        if (details == null) {
            Log.i(ServiceContainer.logTag, "Error occurred getting SKU details");
        } else {
            String continuationToken = null;
            try {
                // Each pass fetches one page. The first request sends a null token, and later
                // requests send the token returned by the previous page.
                do {
                    Bundle bundle = service.getPurchases(3, purchaseRequest.packageName, "inapp", continuationToken);
                    // Normalised like the purchase result's code: missing gives 0, an Integer or
                    // Long gives its int value, and anything else gives -1. A non-zero code skips
                    // this page's items, but the continuation token is still read.
                    Object responseCodeObject = bundle.get("RESPONSE_CODE");
                    int responseCode;
                    if (responseCodeObject == null) {
                        responseCode = 0;
                    } else if (responseCodeObject instanceof Integer) {
                        responseCode = (Integer) responseCodeObject;
                    } else if (responseCodeObject instanceof Long) {
                        responseCode = (int) ((Long) responseCodeObject).longValue();
                    } else {
                        responseCode = -1;
                    }
                    if (responseCode != 0) {
                        Log.i(ServiceContainer.logTag, "Bad response from getPurchases(), response=" + responseCode);
                    } else if (bundle.containsKey("INAPP_PURCHASE_ITEM_LIST")
                            && bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                            && bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                        // The three lists run in parallel: the sku, data and signature at one
                        // index describe the same purchase. The loop is bounded by the size of the
                        // data list.
                        ArrayList<String> skus = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        for (int index = 0; index < purchaseDataList.size(); index++) {
                            String sku = skus.get(index);
                            String purchaseData = purchaseDataList.get(index);
                            String signature = signatures.get(index);
                            try {
                                GooglePlayPurchase purchase = GooglePlayPurchaseParser.parse(purchaseData, signature);
                                // A purchase that cannot be consumed is logged and not passed to
                                // validation.
                                if (!PurchaseConsumer.consumePurchase(service, purchaseRequest.packageName, purchase)) {
                                    Log.w(ServiceContainer.logTag, "Failed to consume purchase");
                                } else {
                                    // Each restored purchase gets its own random id, because
                                    // restored purchases have no flow-assigned id.
                                    PurchaseId purchaseId = new PurchaseId(UUID.randomUUID().toString());
                                    Log.i(ServiceContainer.logTag, "Purchase Success purchaseId=" + purchaseId);
                                    purchaseRequest.validator.startValidation(purchaseId, purchaseRequest.userId, purchase);
                                }
                            } catch (JSONException e) {
                                // A malformed entry is skipped, and the loop moves on to the next
                                // index.
                                Log.w(ServiceContainer.logTag, "JSONException from unconsumed item data");
                            }
                        }
                    } else {
                        Log.i(ServiceContainer.logTag, "Invalid Bundle from getPurchases()");
                    }
                    // Example: a page that returns a token leads to another request; a null or
                    // empty token ends the loop.
                    continuationToken = bundle.getString("RESPONSE_INAPP_CONTINUATION_TOKEN");
                } while (continuationToken != null && !continuationToken.equals(""));
            } catch (RemoteException e) {
                // A remote failure ends paging early, yet the details are still posted below.
                Log.i(ServiceContainer.logTag, "RemoteException from getPurchases()");
            }
            // Posted after all pages are processed, so the wall details follow every purchase
            // already handed to validation.
            callback.dispatcher.postCallback(new PaymentWallDetailsTask(callback, details));
        }
    }
}
