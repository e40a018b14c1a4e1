/*
 * A main-thread Runnable that turns a purchase request for one slot into a command intent to the
 * purchase service. It first checks that the flow belongs to this user and is ready. It then
 * records the activity and request code on the shared flow and moves the flow to PURCHASING.
 * Finally it starts the service and sends a payment-method-viewed event.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseError;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.EcosystemPaymentMethodViewedEventBuilder;
import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

/**
 * Starts the purchase of one slot. It must follow the wall details, which set PURCHASE_READY.
 */
final class StartSlotPurchaseTask implements Runnable {

  final PurchaseServiceImpl service;
  final Activity activity;
  final PaymentWallSlot slot;
  final int requestCode;
  final String developerPayload;

  StartSlotPurchaseTask(PurchaseServiceImpl service, Activity activity, PaymentWallSlot slot, int requestCode, String developerPayload) {
    this.service = service;
    this.activity = activity;
    this.slot = slot;
    this.requestCode = requestCode;
    this.developerPayload = developerPayload;
  }

  @Override
  public final void run() {
    final PurchaseFlow flow = service.flow;
    final UserId userId = service.userId;
    // This throws before any state is read or changed, and no listener is told.
    ServiceContainer.assertMainThread();
    // Unlike a retry, a rejected call is reported to the listener as ERROR_PURCHASE_NOT_STARTED.
    if (!flow.userId.equals(userId)) {
      Log.w(ServiceContainer.logTag, "purchase() called with wrong UserId=" + userId + ", current UserId=" + flow.userId);
      flow.listener.onPurchaseError(PurchaseError.ERROR_PURCHASE_NOT_STARTED);
    } else if (flow.state != PurchaseState.PURCHASE_READY) {
      Log.w(ServiceContainer.logTag, "purchase() called in invalid state: " + flow.state.toString());
      flow.listener.onPurchaseError(PurchaseError.ERROR_PURCHASE_NOT_STARTED);
    } else {
      // StartPurchaseIntentTask later launches the buy intent from this activity, using this
      // requestId as the request code.
      flow.activity = activity;
      flow.requestCode = requestCode;
      // PURCHASING is the only state StartPurchaseIntentTask accepts, so it must be set before the
      // service command goes out.
      flow.state = PurchaseState.PURCHASING;
      // wallDetails is set together with PURCHASE_READY in PaymentWallDetailsTask, so it is
      // present here.
      final GooglePlayProductDetails skuDetails = flow.wallDetails.getPlayDetails(slot);
      final PurchaseFlowLauncher launcher = flow.launcher;
      // The extra keys must match what the service's purchase command reads. "flowId" carries the
      // lifecycle id, and "developerPayload" may be null.
      final Intent intent = PricingService.createIntent(launcher.context, PricingService.PURCHASE_COMMAND_CLASS);
      intent.putExtra("command", "purchase");
      intent.putExtra("userId", userId);
      intent.putExtra("slot", slot);
      intent.putExtra("skuDetails", skuDetails);
      intent.putExtra("flowId", flow.lifecycleId);
      intent.putExtra("paymentWallPackageId", flow.paymentWallPackageId);
      intent.putExtra("paymentWallKey", flow.paymentWallKey);
      intent.putExtra("developerPayload", developerPayload);
      // The service command and the event below are both sent only on the success path.
      launcher.context.startService(intent);
      // The event is sent after the service command has started. Its payload is the wall package
      // id, not the slot.
      final EcosystemPaymentMethodViewedEventBuilder builder = new EcosystemPaymentMethodViewedEventBuilder()
          .withPayload(flow.paymentWallPackageId);
      // The header carries the flow's lifecycle id and user, tying the event to the same flow as
      // the service command.
      builder.withHeader(new SRMessageHeaderBuilder()
          .withLifecycleId(flow.lifecycleId)
          .withUserId(flow.userId)
          .build());
      flow.eventSender.send(builder);
    }
  }
}
