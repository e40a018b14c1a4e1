/*
 * Makes the ad provider select its package again, on whichever queue this runnable is posted to.
 */
package unnamed;

final class ManagerRefreshTask implements Runnable {
    final PaymentWallAdProviderImpl manager;

    ManagerRefreshTask(PaymentWallAdProviderImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.selectPackage();
    }
}
