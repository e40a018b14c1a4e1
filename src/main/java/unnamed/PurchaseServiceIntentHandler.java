/*
 * Dispatches each service intent by its command extra: query SKU details, start a flow, purchase,
 * handle a purchase result, or stop. The first four resolve payment walls from the local store's
 * catalog and start a billing task on the shared connection. All of these tasks share one
 * PurchaseErrorHandler built in the constructor from the flow and the connection. Stopping stops
 * the connection and completes the flow's state change, relaunching it when a start was queued in
 * the meantime. Unknown commands throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.MessageLifecycleId;
import com.dormevo.messages.payload.UserId;

import java.util.Set;

/**
 * Handles purchase service commands and constructs the task classes
 */
public final class PurchaseServiceIntentHandler implements IntentCallback {
    private final PurchaseFlow purchaseFlow;
    private final PurchaseValidator validator;
    private final PurchaseDetailsStore detailsStore;
    private final BillingServiceConnection taskRunner;
    private final PurchaseErrorHandler errorHandler;
    private final PackageRegistry wallCatalog;
    private final AndroidMessageStation eventSender;
    private final String appId;
    public PurchaseServiceIntentHandler(
        PurchaseFlow purchaseFlow,
        PurchaseValidator validator,
        PurchaseDetailsStore detailsStore,
        BillingServiceConnection taskRunner,
        String appId,
        AndroidMessageStation eventSender) {
        // The catalog is the local store, the same store that retryWithFallback takes the primary
        // package from.
        wallCatalog = ServiceContainer.getInstance().getLocalStore();
        this.purchaseFlow = purchaseFlow;
        this.validator = validator;
        this.detailsStore = detailsStore;
        this.taskRunner = taskRunner;
        this.appId = appId;
        this.eventSender = eventSender;
        // One error handler serves every task created here, so errors from any task reach the same
        // flow.
        errorHandler = new PurchaseErrorHandler(purchaseFlow, taskRunner);
    }

    @Override
    public final void onIntent(Intent intent){
        String command = intent.getStringExtra("command");
        // Looks up every wall for the package and queries their details in a single task.
        if (command.equals("querySkuDetails")) {
            String paymentWallPackageId = intent.getStringExtra("paymentWallPackageId");
            Set<PaymentWall> paymentWalls = wallCatalog.paymentWallsFor(paymentWallPackageId);
            PaymentWallDetailsHandler paymentWallDetailsHandler = new PaymentWallDetailsHandler(
                appId, paymentWalls, errorHandler);
            taskRunner.start(paymentWallDetailsHandler);
        } else if (command.equals("startPurchaseFlow")) {
            String paymentWallPackageId = intent.getStringExtra("paymentWallPackageId");
            String paymentWallKey = intent.getStringExtra("paymentWallKey");
            UserId userId = (UserId) intent.getSerializableExtra("userId");
            // Both ids are required. A missing id or an unknown wall is only logged, so no task
            // runs and the flow's state is left as it was.
            if (paymentWallPackageId == null) {
                Log.e(ServiceContainer.logTag, "Error: paymentWallPackageId is null. Unable to start purchase flow");
            } else if (paymentWallKey == null) {
                Log.e(ServiceContainer.logTag, "Error: paymentWallKey is null. Unable to start purchase flow");
            } else {
                PaymentWall paymentWall = wallCatalog.findPaymentWall(paymentWallPackageId, paymentWallKey);
                if (paymentWall == null) {
                    Log.e(ServiceContainer.logTag,
                            "PaymentWall is null as specified in Intent: paymentWallPackageId: " + paymentWallPackageId + " Key: " + paymentWallKey);
                } else {
                    PurchaseRequest purchaseRequest = new PurchaseRequest(appId, paymentWall.getPaymentWallId(), userId, validator, eventSender);
                    // Starting a flow first restores unconsumed purchases through the request's
                    // validator; the wall details are posted only after that.
                    UnconsumedPurchasesRestorer prime = new UnconsumedPurchasesRestorer(appId, paymentWall, purchaseRequest, errorHandler);
                    taskRunner.start(prime);
                }
            }
        } else if (command.equals("purchase")) {
            PaymentWallSlot slot = (PaymentWallSlot) intent.getSerializableExtra("slot");
            GooglePlayProductDetails skuDetails = (GooglePlayProductDetails) intent.getSerializableExtra("skuDetails");
            // Read as a MessageLifecycleId, the type PurchaseFlow uses for its lifecycle id.
            MessageLifecycleId flowId = (MessageLifecycleId) intent.getSerializableExtra("flowId");
            String paymentWallPackageId = intent.getStringExtra("paymentWallPackageId");
            String paymentWallKey = intent.getStringExtra("paymentWallKey");
            String paymentWallId = wallCatalog.findPaymentWall(paymentWallPackageId, paymentWallKey).getPaymentWallId();
            String developerPayload = intent.getStringExtra("developerPayload");
            PurchaseTask purchaseTask = new PurchaseTask(
                    appId, slot, skuDetails, flowId, paymentWallId, developerPayload, detailsStore, errorHandler);
            taskRunner.start(purchaseTask);
        } else if (command.equals("handlePurchaseResult")) {
            // A result code missing from the intent defaults to RESULT_CANCELED, which
            // PurchaseResultListener turns into a user cancel.
            int resultCode = intent.getIntExtra("resultCode", Activity.RESULT_CANCELED);
            String paymentWallPackageId = intent.getStringExtra("paymentWallPackageId");
            String paymentWallKey = intent.getStringExtra("paymentWallKey");
            UserId userId = (UserId) intent.getSerializableExtra("userId");
            PurchaseId purchaseId = (PurchaseId) intent.getSerializableExtra("purchaseId");
            PaymentWall paymentWall = wallCatalog.findPaymentWall(paymentWallPackageId, paymentWallKey);
            if (paymentWall == null) {
                Log.e(ServiceContainer.logTag,
                        "PaymentWall is null when handling purchase result. PackageId: " + paymentWallPackageId + " Key: " + paymentWallKey);
            } else {
                // The whole intent is passed on because the listener reads the response code,
                // purchase data and signature from its extras.
                PurchaseResultListener purchaseResultListener = new PurchaseResultListener(
                        appId, paymentWall.getPaymentWallId(), resultCode, intent, userId, purchaseId, validator, purchaseFlow, eventSender, errorHandler);
                taskRunner.start(purchaseResultListener);
            }
        } else if (command.equals("stopPurchaseFlow")) {
            // The connection is stopped before the state changes. Example: a start arrived while
            // stopping, so the state is START_AFTER and the flow relaunches at once. From STOPPING
            // the flow becomes STOPPED. Any other state means no stop was requested, and it
            // throws.
            taskRunner.stop();
            if (purchaseFlow.state == PurchaseState.START_AFTER) {
                Log.i(ServiceContainer.logTag, "Stopped, now restarting");
                purchaseFlow.beginPurchaseFlow();
            } else if (purchaseFlow.state == PurchaseState.STOPPING) {
                purchaseFlow.state = PurchaseState.STOPPED;
            } else {
                throw new RuntimeException("state=" + purchaseFlow.state.toString());
            }
        } else {
            throw new RuntimeException("Unrecognized Intent command="+command);
        }
    }
}
