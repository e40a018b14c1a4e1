/*
 * Checks through the package manager whether the Play billing service can be bound, using the same
 * intent that createServiceIntent gives to callers that bind it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the Google Play billing service on the device and makes the intent that binds it.
 */
public final class BillingServiceChecker {
    final Context context;

    public BillingServiceChecker(Context context) {
        this.context = context;
    }

    /**
     * True when an installed service answers the bind intent.
     */
    final boolean isServiceAvailable() {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(createServiceIntent(), 0);
        // A null list and an empty list of matching services both mean unavailable.
        return services != null && !services.isEmpty();
    }

    /**
     * The bind intent is pinned to the Play Store package, so no other app can answer it.
     */
    static Intent createServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
