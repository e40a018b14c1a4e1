/*
 * Tells every listener registered on the ad provider about its current ads, reading both from the
 * provider at the moment it runs.
 */
package unnamed;

import com.dormevo.api.PaymentWallAdListener;

final class AdListenersNotifier implements Runnable {
    final PaymentWallAdProviderImpl manager;

    AdListenersNotifier(PaymentWallAdProviderImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        for (PaymentWallAdListener listener : this.manager.listeners) {
            listener.onCurrentAdChanged(this.manager.ads);
        }
    }
}
