/*
 * Bundles the fixed inputs for handing leftover purchases to validation: the app package name, the
 * wall id, the user, the validator and the station used to send events. Every field is final and
 * set once by the constructor.
 */
package unnamed;

import com.dormevo.messages.payload.UserId;

/**
 * What UnconsumedPurchasesRestorer needs to pass leftover purchases on for validation: the app's
 * package name, the wall being opened, the user and the validator.
 */
final class PurchaseRequest {
    final String packageName;
    final String paymentWallId;
    final UserId userId;
    final PurchaseValidator validator;
    final AndroidMessageStation eventSender;

    PurchaseRequest(String packageName, String paymentWallId, UserId userId,
            PurchaseValidator validator, AndroidMessageStation eventSender) {
        this.packageName = packageName;
        this.paymentWallId = paymentWallId;
        this.userId = userId;
        this.validator = validator;
        this.eventSender = eventSender;
    }
}
