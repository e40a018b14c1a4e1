/*
 * Consumes a purchase through the billing service by its token and reports the outcome as a
 * boolean instead of throwing.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.dormevo.api.GooglePlayPurchase;

final class PurchaseConsumer {

  static boolean consumePurchase(InAppBillingService billingService, String packageName, GooglePlayPurchase purchase) {
    boolean success;
    try {
      final String purchaseToken = purchase.getPurchaseToken();
      final int response = billingService.consumePurchase(3, packageName, purchaseToken);
      // Only a response of 0 counts as success; any other code, and any RemoteException, yields
      // false after logging.
      if (response==0){
        success = true;
      } else {
        success = false;
        Log.i(ServiceContainer.logTag, "Bad response from consumePurchase(), response=" + response);
      }
    } catch (RemoteException e) {
      success = false;
      Log.i(ServiceContainer.logTag, "RemoteException from consumePurchase()");
    }
    return success;
  }
}
