/*
 * Lets a listener subscribe to ad updates and later unsubscribe.
 */
package com.dormevo.api;

public interface PaymentWallAdProvider {

    void requestAdUpdates( PaymentWallAdListener paymentWallAdListener );

    void removeAdUpdates( PaymentWallAdListener paymentWallAdListener );
}
