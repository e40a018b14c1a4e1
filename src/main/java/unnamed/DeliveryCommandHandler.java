/*
 * Turns delivery command intents into tasks on the message station's incoming queue.
 * deliveryComplete removes one stored purchase; deliverAll reads a user's pending purchases and
 * delivers them. The tasks reach the store, delivery manager and executor through the
 * package-visible fields.
 */
package unnamed;

import android.content.Intent;

import com.dormevo.api.PurchaseId;
import com.dormevo.messages.payload.UserId;

public final class DeliveryCommandHandler implements IntentCallback {

  final PurchaseStore store;
  final PurchaseDeliveryManager deliveryManager;
  final AndroidMessageStation executor;

  public DeliveryCommandHandler(final AndroidMessageStation executor, final PurchaseStore store, final PurchaseDeliveryManager deliveryManager) {
    this.executor = executor;
    this.store = store;
    this.deliveryManager = deliveryManager;
  }

  /**
   * Handles a delivery command sent to the PricingService.
   *
   * @param intent PricingService command
   */
  @Override
  public final void onIntent(final Intent intent) {
    final String command = intent.getStringExtra("command");
    if (command.equals("deliveryComplete")) {
      final PurchaseId purchaseId = (PurchaseId) intent.getSerializableExtra("purchaseId");
      executor.postIncoming(new RemovePurchaseTask(this, purchaseId));
    } else if (command.equals("deliverAll")) {
      final UserId userId = (UserId) intent.getSerializableExtra("userId");
      executor.postIncoming(new DeliverAllTask(this, userId));
    } else {
      // Any other command string throws instead of being silently dropped.
      throw new RuntimeException("Unknown command: " + command);
    }
  }
}
