/*
 * The one callback found for an action is called with the routed intent.
 */
package unnamed;

import android.content.Intent;

/**
 * Takes the intents that PricingService routes to it.
 */
public interface IntentCallback {
    void onIntent(Intent intent);
}
