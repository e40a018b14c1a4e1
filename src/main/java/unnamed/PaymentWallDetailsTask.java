/*
 * Callback-queue step that applies received payment wall details to the purchase flow. It logs
 * each slot with its product details, moves the flow to PURCHASE_READY and stores the details. It
 * then notifies the listener and sends a payment-wall-viewed event tagged with the flow's
 * lifecycle and user ids.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.PaymentWallDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.PaymentWallViewedEventBuilder;
import com.dormevo.messages.payload.PaymentWallViewInfo;

final class PaymentWallDetailsTask implements Runnable {

  final PurchaseErrorHandler owner;
  final PaymentWallDetails details;

  PaymentWallDetailsTask(PurchaseErrorHandler owner, PaymentWallDetails details) {
    this.owner = owner;
    this.details = details;
  }

  /**
   * Valid conditions are <br/>
   * state==STARTING<br/>
   * state==STARTING_WITH_FALLBACK<br/>
   */
  @Override
  public final void run() {
    final PurchaseFlow flow = owner.flow;
    if (flow.isStopped()) {
      // Flow was stopped; the details are ignored.
    } else if (flow.state != PurchaseState.STARTING && flow.state != PurchaseState.STARTING_WITH_FALLBACK) {
      // Any state other than the two starting states throws rather than overwriting a flow that
      // has moved on.
      throw new RuntimeException("state=" + flow.state.toString());
    } else {
      for (int i = 0; i < details.getPaymentWallSlotCount(); ++i) {
        final PaymentWallSlot slot = details.getPaymentWallSlot(i);
        Log.i(ServiceContainer.logTag, "PaymentWallSlot=" + slot);
        Log.i(ServiceContainer.logTag, "GooglePlayProductDetails=" + details.getPlayDetails(slot));
      }
      // State and details are set before the listener call, so the listener already sees a ready
      // flow with its details in place.
      flow.state = PurchaseState.PURCHASE_READY;
      flow.wallDetails = details;
      flow.listener.onDetailsReceived(details);
      // The developer payload travels as the view info's token.
      final String token = flow.developerPayload;
      final PaymentWallViewedEventBuilder builder = new PaymentWallViewedEventBuilder();
      final PaymentWallViewInfo info = new PaymentWallViewInfo(flow.paymentWallPackageId, flow.paymentWallKey, token);
      builder.withPayload(info);
      builder.withHeader(new SRMessageHeaderBuilder()
          .withLifecycleId(flow.lifecycleId)
          .withUserId(flow.userId)
          .build());
      flow.eventSender.send(builder);
    }
  }
}
