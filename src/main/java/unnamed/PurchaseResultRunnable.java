/*
 * Runs on the main thread and hands an activity purchase result to the purchase service. It acts
 * only when the result belongs to the flow's current user and the flow is in VALIDATE_READY. In
 * that case it gives the flow a new purchase id, moves it to VALIDATING, and starts the service
 * with a handlePurchaseResult command that carries the result and the wall identifiers. Results
 * for another user, or results arriving in any other state, are dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dormevo.api.PurchaseId;
import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

import java.util.UUID;

final class PurchaseResultRunnable implements Runnable {
    final PurchaseServiceImpl service;
    final int resultCode;
    final Intent intent;
    PurchaseResultRunnable(final PurchaseServiceImpl service, final int resultCode, final Intent intent){
        this.service = service;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    /**
     * Called on main thread
     */
    @Override
    public final void run() {
        final PurchaseFlow purchaseFlow = service.flow;
        final UserId userId = service.userId;
        ServiceContainer.assertMainThread();
        if (!purchaseFlow.userId.equals(userId)) {
            Log.w(ServiceContainer.logTag, "handlePurchaseResult() called with wrong UserId=" + userId + ", current UserId=" + purchaseFlow.userId);
        } else if (purchaseFlow.state != PurchaseState.VALIDATE_READY) {
            // ignored in any other state
        } else {
            final Bundle extras = intent.getExtras();
            for (final String key : extras.keySet()) {
                final String entry = "purchaseData[" + key + "] = " + extras.get(key);
            }
            // The id is created before the service runs, so the same id travels in the intent and
            // sits on the flow during VALIDATING. An error in that state clears it again.
            purchaseFlow.purchaseId = new PurchaseId(UUID.randomUUID().toString());
            purchaseFlow.state = PurchaseState.VALIDATING;
            final PurchaseFlowLauncher launcher = purchaseFlow.launcher;
            final Intent serviceIntent = PricingService.createIntent(launcher.context, PricingService.PURCHASE_COMMAND_CLASS);
            serviceIntent.putExtra("command", "handlePurchaseResult");
            serviceIntent.putExtra("userId", userId);
            serviceIntent.putExtra("resultCode", resultCode);
            serviceIntent.putExtra("purchaseId", purchaseFlow.purchaseId);
            // Copies the activity result's extras into the command intent, so the purchase data
            // and signature reach PurchaseResultListener together with the command.
            serviceIntent.putExtras(intent);
            // The package id may be the fallback package set by retryWithFallback; the handler
            // looks the wall up again from this id and the key.
            serviceIntent.putExtra("paymentWallPackageId", purchaseFlow.paymentWallPackageId);
            serviceIntent.putExtra("paymentWallKey", purchaseFlow.paymentWallKey);
            launcher.context.startService(serviceIntent);
        }
    }
}
