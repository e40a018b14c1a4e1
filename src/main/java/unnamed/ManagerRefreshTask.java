package unnamed;

final class ManagerRefreshTask implements Runnable {
    final PaymentWallAdProviderImpl manager;

    private ManagerRefreshTask(PaymentWallAdProviderImpl manager) {
        this.manager = manager;
    }

    /**
     * The marker argument is ignored; it only selects this constructor.
     */
    ManagerRefreshTask(PaymentWallAdProviderImpl manager, byte marker) {
        this(manager);
    }

    @Override
    public final void run() {
        this.manager.selectPackage();
    }
}
