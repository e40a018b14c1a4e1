package com.dormevo.api;

import java.util.Map;

/**
 * Registered through PaymentWallAdProvider.requestAdUpdates; called on the main thread.
 */
public interface PaymentWallAdListener {

    /**
     * The map is keyed by paymentWallAdKey.
     */
    void onCurrentAdChanged( Map<String, PaymentWallAd> currentAd );
}
