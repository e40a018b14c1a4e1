/*
 * Keeps one purchase session as a state machine. startPurchaseFlow records the wall, listener,
 * payload and user. beginPurchaseFlow then moves the flow to STARTING with a new random lifecycle
 * id and asks the launcher to launch. onError moves the state according to where the flow is,
 * retrying once with the local store's primary package before giving up. A start that arrives
 * while an earlier flow is stopping or querying becomes START_AFTER, and the launch waits until
 * onPrimeCompleted, onError or the stop command calls beginPurchaseFlow. The runnables and the
 * intent handler read and write these fields directly.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallDetails;
import com.dormevo.api.PurchaseError;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.PurchaseListener;
import com.dormevo.messages.MessageLifecycleId;
import com.dormevo.messages.payload.UserId;

import java.util.UUID;

/**
 * Manages the state of the Purchase Flow as a state machine.
 */
public final class PurchaseFlow {
    /**
     * Launches and stops the external purchase flow; PurchaseResultRunnable also uses its context
     * to start the purchase service.
     */
    final PurchaseFlowLauncher launcher;
    /**
     * Sends the wall-closed event when PurchaseStopRunnable stops the flow.
     */
    final AndroidMessageStation eventSender;
    final PurchaseDeliveryManager deliveryManager;

    Activity activity;

    // Package id for the payment wall
    String paymentWallPackageId;

    String paymentWallKey;

    PaymentWallDetails wallDetails;

    // The current in-progress purchase ID
    PurchaseId purchaseId;

    /**
     * Receives onPurchasesUnavailable and onPurchaseError. It is replaced on each accepted start
     * and cleared on stop.
     */
    PurchaseListener listener;

    // State for this session
    PurchaseState state;

    UserId userId;
    /**
     * A new random value on every beginPurchaseFlow; it becomes the lifecycle id in the closed
     * event's header.
     */
    MessageLifecycleId lifecycleId;
    int requestCode;
    String developerPayload;

    public PurchaseFlow(
        final PurchaseFlowLauncher launcher,
        final PurchaseDeliveryManager deliveryManager,
        final AndroidMessageStation eventSender) {
        super();
        this.launcher = launcher;
        this.deliveryManager = deliveryManager;
        this.eventSender = eventSender;
        // A new flow starts idle, so the first startPurchaseFlow launches at once instead of
        // waiting.
        state = PurchaseState.STOPPED;
    }

    final void startPurchaseFlow(
        UserId userId,
        PaymentWallAd paymentWallAd,
        PurchaseListener listener,
        String developerPayload) {
        // The stop and result runnables make the same main-thread check before they touch this
        // shared state.
        ServiceContainer.assertMainThread();
        // Only idle or winding-down states accept a new start. In any other state, for example
        // PURCHASING, the call is only logged and the running session's fields are left untouched.
        if (state == PurchaseState.STOPPED || state == PurchaseState.STOPPING || state == PurchaseState.QUERYING) {
            this.listener = listener;
            this.paymentWallPackageId = paymentWallAd.getPaymentWallPackageId();
            this.paymentWallKey = paymentWallAd.getPaymentWallKey();
            this.developerPayload = developerPayload;
            this.userId = userId;
            // Example: in QUERYING the fields are replaced now but the launch is deferred. The
            // state becomes START_AFTER, and the launch happens later from onPrimeCompleted,
            // onError or the stopPurchaseFlow command handler.
            if (state == PurchaseState.STOPPED) {
                beginPurchaseFlow();
            } else {
                //Purchase flow is clearing up previous one
                //Tell it to start a new one when that finishes
                state = PurchaseState.START_AFTER;
                Log.i(ServiceContainer.logTag, "Waiting for previous purchase flow to stop paymentWallKey=" + paymentWallKey + ", paymentWallPackageId=" + paymentWallPackageId);
            }
        } else {
            Log.w(ServiceContainer.logTag, "startPurchaseFlow() called in invalid state: " + state.toString());
        }
    }

    /**
     * Reached directly from STOPPED or later from START_AFTER. Each call gets a fresh lifecycle
     * id, so events of a restarted flow carry a different id from the previous flow.
     */
    final void beginPurchaseFlow() {
        Log.i(ServiceContainer.logTag, "Starting purchase flow paymentWallKey=" + paymentWallKey + ", paymentWallPackageId=" + paymentWallPackageId);
        state = PurchaseState.STARTING;
        lifecycleId = new MessageLifecycleId(UUID.randomUUID().toString());
        launcher.launchPurchaseFlow(userId, paymentWallPackageId, paymentWallKey);
    }

    /**
     * Routes a reported error by state. While starting it falls back once; after the fallback it
     * reports purchases unavailable; during a purchase or validation it drops the purchase id and
     * returns to PURCHASE_READY. Errors in the ready states are treated as impossible and throw.
     */
    final void onError(final PurchaseError error) {
        switch (state) {
        case STOPPED:
        case STOPPING:
            // nothing to do
            break;
        case QUERYING:
            // A failed query ends the same way a completed query does: it stops, or it starts a
            // queued flow.
            onPrimeCompleted();
            break;
        case STARTING:
            retryWithFallback();
            break;
        case STARTING_WITH_FALLBACK:
            // A second launch failure gets no further retry; the listener is told, and the flow
            // waits for a retry command.
            state = PurchaseState.RETRY_READY;
            listener.onPurchasesUnavailable(error);
            break;
        case PURCHASING:
        case VALIDATING:
            purchaseId = null;
            state = PurchaseState.PURCHASE_READY;
            listener.onPurchaseError(error);
            break;
        case PURCHASE_READY:
        case VALIDATE_READY:
        case RETRY_READY:
            throw new RuntimeException("state=" + state.toString());
        case START_AFTER:
            //start the pending purchase flow
            beginPurchaseFlow();
            break;
        default:
            throw new RuntimeException("onError in state=" + state);
        }
    }

    /**
     * Called when the query finishes. A deferred start launches now, a plain query stops the
     * launcher, and any other state throws because no query was running.
     */
    final void onPrimeCompleted() {
        if (state == PurchaseState.START_AFTER) {
            Log.i(ServiceContainer.logTag, "Prime completed now starting");
            beginPurchaseFlow();
        } else if (state == PurchaseState.QUERYING) {
            state = PurchaseState.STOPPING;
            launcher.stopPurchaseFlow();
        } else {
           throw new RuntimeException("state=" + state.toString());
        }
    }

    /**
     * Only a first launch failure (STARTING) is retried. Moving to STARTING_WITH_FALLBACK makes a
     * second failure go to RETRY_READY instead of looping. Example: package A fails, its id is
     * replaced with the local store's primary package, and the same key and user are launched
     * again.
     */
    private void retryWithFallback() {
        if (state == PurchaseState.STARTING) {
            state = PurchaseState.STARTING_WITH_FALLBACK;
        } else {
            // ignored in any other state
            return;
        }
        // fall back to the primary payment wall package from the local store
        paymentWallPackageId = ServiceContainer.getInstance().getLocalStore().primaryPackage.getPaymentWallPackageId();
        Log.i(ServiceContainer.logTag, "retryWithFallback() paymentWallKey=" + paymentWallKey + ", paymentWallPackageId=" + paymentWallPackageId);
        launcher.launchPurchaseFlow(userId, paymentWallPackageId, paymentWallKey);
    }

    final boolean isStopped() {
        // QUERYING counts as stopped, so PurchaseStopRunnable skips a flow that is only running a
        // query.
        return (state == PurchaseState.STOPPING || state == PurchaseState.STOPPED || state == PurchaseState.QUERYING);
    }
}
