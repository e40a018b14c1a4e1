/*
 * Runs a task's callback on the main thread unless the connection's task was cancelled. It first
 * clears the pending task, freeing the connection for the next start, and then runs the callback
 * if one was given.
 */
package unnamed;

final class CleanupTask implements Runnable {
    final BillingServiceConnection connection;
    final Runnable callback;

    CleanupTask(BillingServiceConnection connection, Runnable callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!this.connection.cancelled) {
            this.connection.cancelTask();
            if (this.callback != null) {
                this.callback.run();
            }
        }
    }
}
