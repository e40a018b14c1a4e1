/*
 * Delivers purchases to a user's in-app listener and confirms each delivery back to the service. A
 * purchase is only delivered when the user's session exists and has delivered listeners. Each
 * notification is followed by a deliveryComplete command intent carrying the purchase id, the
 * command DeliveryCommandHandler answers by removing the stored record.
 */
package unnamed;

import android.content.Intent;

import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

public final class PurchaseDeliveryManager {

  public final ContextHolder context;
  private final SessionRegistry sessionStore;

  public PurchaseDeliveryManager(final SessionRegistry sessionStore, final ContextHolder context) {
    this.sessionStore = sessionStore;
    this.context = context;
  }

  /**
   * Single-purchase path; without a listener nothing is notified and no completion is sent.
   */
  final void deliverPurchase(final Purchase purchase, final UserId userId, final String purchaseData, final String signature) {
    final PurchaseNotifier deliveryListener = findDeliveredListener(userId);
    if (deliveryListener != null) {
      deliveryListener.notifyDelivered(purchase, userId, purchaseData, signature);
      sendDeliveryComplete(purchase.getPurchaseId());
    }
  }

  /** Returns null when the user has no session or no delivered listener. */
  final PurchaseNotifier findDeliveredListener(final UserId userId) {
    PurchaseNotifier purchaseNotificationService = null;
    final PricingSessionImpl session = sessionStore.findSession(userId);
    if (session != null) {
      purchaseNotificationService = session.getPurchaseNotificationServiceImpl();
      // A session whose notifier has no delivered listeners counts the same as no session.
      if (!purchaseNotificationService.hasDeliveredListeners()) {
        purchaseNotificationService = null;
      }
    }
    return purchaseNotificationService;
  }

  final void sendDeliveryComplete(final PurchaseId purchaseId) {
    // Only the command and purchase id go into the intent, the extras DeliveryCommandHandler reads
    // for deliveryComplete.
    final Intent intent = PricingService.createIntent(context.context, PricingService.DELIVERY_COMMAND_CLASS);
    intent.putExtra("command", "deliveryComplete");
    intent.putExtra("purchaseId", purchaseId);
    context.context.startService(intent);
  }
}
