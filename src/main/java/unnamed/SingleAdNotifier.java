/*
 * Tells one given listener about the ad provider's current ads, read when this runs. Unlike
 * AdListenersNotifier, no other listener is called.
 */
package unnamed;

import com.dormevo.api.PaymentWallAdListener;

final class SingleAdNotifier implements Runnable {
    final PaymentWallAdProviderImpl manager;
    final PaymentWallAdListener listener;

    SingleAdNotifier(PaymentWallAdProviderImpl manager, PaymentWallAdListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onCurrentAdChanged(this.manager.ads);
    }
}
