/*
 * Runs the connection's pending task with the delivered service. pendingTask is read only when
 * this runs, so a task cancelled after posting is not executed.
 */
package unnamed;

final class ServiceDeliveryTask implements Runnable {
    final BillingServiceConnection connection;
    final InAppBillingService service;

    ServiceDeliveryTask(BillingServiceConnection connection,
            InAppBillingService service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.connection.pendingTask != null) {
            this.connection.pendingTask.execute(this.service);
        }
    }
}
