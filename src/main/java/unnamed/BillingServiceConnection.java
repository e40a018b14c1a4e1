/*
 * Holds one bound connection to Google Play's in-app billing service and runs at most one
 * BillingTask on it at a time. start hands a cached service to the task, waits for a bind already
 * in progress, fails the task if the service is unavailable, or else starts a bind that
 * onServiceConnected completes. The service reaches the task through the executor's incoming queue
 * as a ServiceDeliveryTask. Results go back to the main thread through postCallback, whose
 * CleanupTask clears the pending task. cancelled and pendingTask are shared with those runnables,
 * so a cancelled task is neither executed nor called back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * This class connects to the InAppBillingService running on Google Play.
 */
public final class BillingServiceConnection implements ServiceConnection {
    private final BillingServiceChecker serviceHelper;
    private final AndroidMessageStation executor;  // to call callback.
    private InAppBillingService service;
    boolean cancelled;   // So the executor doesn't call callback after the task was cancelled.
    BillingTask pendingTask;
    /**
     * Set when bindService is called and cleared only by stop, so it also marks a bind that must
     * be undone.
     */
    private boolean bindPending;

    public BillingServiceConnection(BillingServiceChecker serviceHelper,
            AndroidMessageStation executor) {
        this.serviceHelper = serviceHelper;
        this.executor = executor;
    }

    final void start(BillingTask task) {
        // Only one task may be pending; a second start before the first completes or is cancelled
        // throws.
        if (this.pendingTask != null) {
            throw new RuntimeException("Billing task already running");
        }
        this.pendingTask = task;
        // Reset so that this new task's callbacks are not dropped because of an earlier cancel.
        this.cancelled = false;
        if (this.service != null) {
            deliverService(this.service);
        } else if (this.bindPending) {
            // The task is delivered once the pending bind connects.
        } else if (!this.serviceHelper.isServiceAvailable()) {
            Log.w(ServiceContainer.logTag, "InAppBillingService service not found");
            this.pendingTask.fail();
        } else {
            if (!this.serviceHelper.isServiceAvailable()) {
                throw new BillingNotInstalledException();
            }
            Context context = this.serviceHelper.context;
            Intent billingServiceIntent = BillingServiceChecker.createServiceIntent();
            context.bindService(billingServiceIntent, this, Context.BIND_AUTO_CREATE);
            this.bindPending = true;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder serviceBinder) {
        // A repeated connection is ignored while a service is cached. onServiceDisconnected clears
        // the cache, so a reconnect delivers the service again.
        if (this.service == null) {
            this.service = InAppBillingServiceStub.asInterface(serviceBinder);
            deliverService(this.service);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    private void deliverService(InAppBillingService theService) {
        // The task runs on the executor's incoming queue rather than on the thread that delivered
        // the service.
        this.executor.postIncoming(new ServiceDeliveryTask(this, theService));
    }

    final void postCallback(Runnable callback) {
        this.executor.postToMainThread(new CleanupTask(this, callback));
    }

    /**
     * Setting cancelled makes a queued CleanupTask skip its callback, and clearing pendingTask
     * makes a queued ServiceDeliveryTask do nothing.
     */
    final void cancelTask() {
        if (this.pendingTask != null) {
            this.cancelled = true;
            this.pendingTask = null;
        }
    }

    final void stop() {
        cancelTask();
        // Unbinds only if bindService was called. The cached service is dropped so the next start
        // binds again.
        if (this.bindPending) {
            this.serviceHelper.context.unbindService(this);
            this.bindPending = false;
            this.service = null;
        }
    }
}
