/*
 * Sends purchase flow commands to the pricing service as service intents built by
 * PricingService.createIntent. Start carries the user and payment wall identifiers; stop carries
 * only the command.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

public final class PurchaseFlowLauncher {

  final Context context;

  public PurchaseFlowLauncher(final Context context) {
    this.context = context;
  }

  final void launchPurchaseFlow(final UserId userId, final String paymentWallPackageId, final String paymentWallKey) {
    final Intent intent = PricingService.createIntent(context, PricingService.PURCHASE_COMMAND_CLASS);
    intent.putExtra("command", "startPurchaseFlow");
    // Putting UserId directly as an extra requires it to be Serializable or Parcelable.
    intent.putExtra("userId", userId);
    intent.putExtra("paymentWallPackageId", paymentWallPackageId);
    intent.putExtra("paymentWallKey", paymentWallKey);
    context.startService(intent);
  }

  final void stopPurchaseFlow() {
    final Intent intent = PricingService.createIntent(context, PricingService.PURCHASE_COMMAND_CLASS);
    // Only the command extra is set, with no user or payment wall extras.
    intent.putExtra("command", "stopPurchaseFlow");
    context.startService(intent);
  }
}
