/*
 * Stops the current purchase flow on the main thread when the request comes from the flow's own
 * user. It sends a payment-wall-closed event, clears the flow's session fields, moves the flow to
 * STOPPING and asks the launcher to stop. STOPPED is reached later, when the service handles
 * stopPurchaseFlow. Requests made while the flow already counts as stopped, or made for another
 * user, are only logged.
 */
package unnamed;

import android.util.Log;

import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.PaymentWallClosedEventBuilder;
import com.dormevo.messages.payload.PaymentWallCloseInfo;
import com.dormevo.messages.payload.UserId;

final class PurchaseStopRunnable implements Runnable {
    final PurchaseServiceImpl service;
    PurchaseStopRunnable(final PurchaseServiceImpl service){
        this.service = service;
    }

    @Override
    public final void run() {
        PurchaseFlow purchaseFlow = service.flow;
        final UserId userId = service.userId;
        ServiceContainer.assertMainThread();
        Log.i(ServiceContainer.logTag, "Stopping purchase flow paymentWallKey=" + purchaseFlow.paymentWallKey + ", paymentWallPackageId=" + purchaseFlow.paymentWallPackageId);
        // The stopped check comes first because a flow stopped here has its userId cleared, and
        // the next branch dereferences userId.
        if (purchaseFlow.isStopped()) {
            Log.w(ServiceContainer.logTag, "stopPurchaseFlow() while not started");
        } else if (!purchaseFlow.userId.equals(userId)) {
            Log.w(ServiceContainer.logTag, "stopPurchaseFlow() when purchase flow started for another PricingSession");
        } else {
            //Send the close event before the flow's fields are cleared
            final PaymentWallClosedEventBuilder builder = new PaymentWallClosedEventBuilder();
            // The payload names the wall being closed; the header ties the event to this flow's
            // lifecycle id and user.
            builder.withPayload(new PaymentWallCloseInfo(purchaseFlow.paymentWallPackageId, purchaseFlow.paymentWallKey));
            builder.withHeader(new SRMessageHeaderBuilder()
                    .withLifecycleId(purchaseFlow.lifecycleId)
                    .withUserId(purchaseFlow.userId)
                    .build());
            purchaseFlow.eventSender.send(builder);
            purchaseFlow.activity = null;
            purchaseFlow.listener = null;
            // The key and developer payload are left in place; the next accepted start overwrites
            // them along with the cleared fields.
            purchaseFlow.paymentWallPackageId = null;
            purchaseFlow.wallDetails = null;
            purchaseFlow.userId = null;
            purchaseFlow.lifecycleId = null;
            purchaseFlow.purchaseId = null;
            // STOPPING, not STOPPED: a startPurchaseFlow that arrives before the stop command is
            // handled becomes START_AFTER and relaunches once the service processes
            // stopPurchaseFlow.
            purchaseFlow.state = PurchaseState.STOPPING;
            purchaseFlow.launcher.stopPurchaseFlow();
        }
    }

}
