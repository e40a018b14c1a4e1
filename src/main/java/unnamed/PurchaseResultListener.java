/*
 * Runs on the billing service connection and turns one purchase result intent into either a
 * purchase under validation or an error. It normalises the result's response code, checks that
 * purchase data and a signature are present, and parses them. It then consumes the purchase and
 * hands it to the validator with the purchase id and user id given at construction. Each failure
 * goes through the shared PurchaseErrorHandler, and a user cancel is posted to that handler's
 * dispatcher as a UserCancelTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dormevo.api.GooglePlayPurchase;
import com.dormevo.api.PurchaseError;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.payload.UserId;

import org.json.JSONException;

/**
 * Received purchase flow result from Google Play
 * JSON response is delivered in an Intent !
 */
final class PurchaseResultListener implements BillingTask {
    /**
     * Holds the appId given by the service handler. It is passed to consumePurchase as the
     * package name.
     */
    private final String packageName;
    private final String paymentWallId;
    private final int resultCode;
    private final Intent intent;
    private final UserId userId;
    private final PurchaseId purchaseId;
    /**
     * Receives each consumed purchase; its boolean result decides between a dispatcher post and
     * ERROR_PURCHASE_FAILED.
     */
    private final PurchaseValidator validator;
    private final PurchaseFlow purchaseFlow;
    private final AndroidMessageStation eventSender;
    /**
     * Shared with the other billing tasks; it reports errors and owns the dispatcher used to post
     * callbacks.
     */
    private final PurchaseErrorHandler errorHandler;
    PurchaseResultListener(
        String packageName,
        String paymentWallId,
        int resultCode,
        Intent intent,
        UserId userId,
        PurchaseId purchaseId,
        PurchaseValidator validator,
        PurchaseFlow purchaseFlow,
        AndroidMessageStation eventSender,
        PurchaseErrorHandler errorHandler){
        this.packageName = packageName;
        this.paymentWallId = paymentWallId;
        this.resultCode = resultCode;
        this.intent = intent;
        this.userId = userId;
        this.purchaseId = purchaseId;
        this.validator = validator;
        this.purchaseFlow = purchaseFlow;
        this.eventSender = eventSender;
        this.errorHandler = errorHandler;
    }

    @Override
    public void execute(InAppBillingService service) {
        final String purchaseData;
        final String signature;
        // The activity result code picks the branch first; only RESULT_OK reads the response code
        // and purchase extras.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The response code extra may be missing, an Integer or a Long, and is normalised
                // to an int. Examples: missing gives 0 and counts as success, Integer 1 gives 1
                // and fails, Long 0 gives 0 and succeeds, and a String gives -1 and fails.
                Object responseCodeObject = intent.getExtras().get("RESPONSE_CODE");
                int responseCodeInt;
                if (responseCodeObject == null) {
                    Log.i(ServiceContainer.logTag, "Intent with no response code, assuming OK");
                    responseCodeInt = 0;
                } else if (responseCodeObject instanceof Integer) {
                    Integer responseCode = (Integer) responseCodeObject;
                    //Auto-unbox
                    responseCodeInt = responseCode;
                } else if (responseCodeObject instanceof Long) {
                    Long responseCode = (Long) responseCodeObject;
                    //Auto-unbox and cast
                    responseCodeInt = (int) (long) responseCode;
                } else {
                    Log.i(ServiceContainer.logTag, "Unexpected Intent response code");
                    responseCodeInt = -1;
                }
                if (responseCodeInt != 0) {
                    Log.i(ServiceContainer.logTag, "Purchase failed: responseCode=" + responseCodeInt);
                    reportError(PurchaseError.ERROR_PURCHASE_FAILED);
                } else {
                    Log.i(ServiceContainer.logTag, "Product purchased");
                    purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
                    signature = intent.getStringExtra("INAPP_DATA_SIGNATURE");
                    // Parsing needs the data and the signature together, so a missing one of
                    // either is reported as a failed purchase before any parse.
                    if (purchaseData == null) {
                        Log.i(ServiceContainer.logTag, "Invalid Purchase Result: no purchaseData");
                        reportError(PurchaseError.ERROR_PURCHASE_FAILED);
                    } else if (signature == null) {
                        Log.i(ServiceContainer.logTag, "Invalid Purchase Result: no signature");
                        reportError(PurchaseError.ERROR_PURCHASE_FAILED);
                    } else {
                        try {
                            GooglePlayPurchase purchase = GooglePlayPurchaseParser.parse(purchaseData, signature);
                            // A purchase with a null or empty token is reported as a consumption
                            // error rather than a failed purchase, and consumption is not
                            // attempted.
                            if (purchase.getPurchaseToken() == null || purchase.getPurchaseToken().equals("")) {
                                Log.w(ServiceContainer.logTag, "Missing purchaseToken");
                                reportError(PurchaseError.ERROR_CONSUMPTION_ERROR);
                            } else {
                                // Consume the purchase so the user can purchase another one later on.
                                if (PurchaseConsumer.consumePurchase(service, packageName, purchase)) {
                                    Log.i(ServiceContainer.logTag, "Purchase Success");
                                    // Validation starts only after consumption succeeded. A
                                    // consumed purchase whose validation cannot be started is
                                    // reported as ERROR_PURCHASE_FAILED.
                                    boolean ok = validator.startValidation(purchaseId, userId, purchase);
                                    if (ok) {
                                        errorHandler.dispatcher.postCallback(null);
                                    } else {
                                        errorHandler.reportError(PurchaseError.ERROR_PURCHASE_FAILED);
                                    }
                                } else {
                                    Log.w(ServiceContainer.logTag, "Failed to consume purchase");
                                    reportError(PurchaseError.ERROR_CONSUMPTION_ERROR);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed purchase JSON counts as a failed purchase, not as a
                            // consumption error.
                            Log.i(ServiceContainer.logTag, "Invalid purchase data: JSONException");
                            reportError(PurchaseError.ERROR_PURCHASE_FAILED);
                        }
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                // User canceled.
                Log.i(ServiceContainer.logTag, "User canceled Google purchase flow");
                // Cancellation is not sent through reportError; it is posted as a UserCancelTask
                // for the dispatcher to run.
                errorHandler.dispatcher.postCallback(new UserCancelTask(errorHandler));
                break;
            default:
                Log.i(ServiceContainer.logTag, "Error resultCode=" + resultCode);
                // Any other activity result code counts as a failed purchase.
                reportError(PurchaseError.ERROR_PURCHASE_FAILED);
        }
    }

    private void reportError(PurchaseError purchaseError) {
        errorHandler.reportError(purchaseError);
    }

    /**
     * Called when the task cannot run on the service. It reports a consumption error every time,
     * whatever the result code was.
     */
    @Override
    public void fail(){
        errorHandler.reportError(PurchaseError.ERROR_CONSUMPTION_ERROR);
    }
}
