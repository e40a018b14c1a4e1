package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Google Play in-app billing service, API version 3, as far as the purchase flow calls it.
 * Every Bundle answer carries RESPONSE_CODE, 0 meaning OK.
 */
public interface InAppBillingService extends IInterface {

    /** skusBundle holds ITEM_ID_LIST; the answer holds DETAILS_LIST, one JSON string per SKU. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /** The answer holds BUY_INTENT, the PendingIntent of Play's buy screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    /**
     * The answer holds INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST,
     * INAPP_DATA_SIGNATURE_LIST and, when more pages follow, RESPONSE_INAPP_CONTINUATION_TOKEN.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** Returns the response code. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;
}
