/*
 * Public purchase API for one user. Every flow-changing call is wrapped in a task and posted to
 * the handler, so the shared PurchaseFlow is only touched on the handler's thread, in the order
 * the calls were made. The tasks reach the flow and user id through the package-visible fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseListener;
import com.dormevo.api.PurchaseService;
import com.dormevo.messages.payload.UserId;

public final class PurchaseServiceImpl implements PurchaseService {

  final PurchaseFlow flow;
  final UserId userId;
  private final Handler handler;

  public PurchaseServiceImpl(final Handler handler, final PurchaseFlow flow, final UserId userId) {
    this.handler = handler;
    this.flow = flow;
    this.userId = userId;
  }

  @Override
  public final void startPurchaseFlow(final PaymentWallAd ad, final PurchaseListener listener) {
    // The variant without a payload passes a null developer payload to the flow.
    handler.post(new StartPurchaseFlowTask(this, ad, listener));
  }

  @Override
  public final void startPurchaseFlow(final PaymentWallAd ad, final PurchaseListener listener, final String developerPayload) {
    handler.post(new StartPurchaseFlowWithPayloadTask(this, ad, listener, developerPayload));
  }

  @Override
  public final void retryPurchaseFlow() {
    handler.post(new RetryPurchaseFlowTask(this));
  }

  @Override
  public final void purchase(final Activity activity, final PaymentWallSlot slot, final int requestId, final String developerPayload) {
    handler.post(new StartSlotPurchaseTask(this, activity, slot, requestId, developerPayload));
  }

  @Override
  public final void handlePurchaseResult(final int resultCode, final Intent data) {
    handler.post(new PurchaseResultRunnable(this, resultCode, data));
  }

  @Override
  public final void stopPurchaseFlow() {
    handler.post(new PurchaseStopRunnable(this));
  }

  /**
   * Reads the state directly instead of posting. VALIDATE_READY is set just before the purchase
   * screen is launched.
   */
  public final boolean isAwaitingValidation() {
    return flow.state == PurchaseState.VALIDATE_READY;
  }
}
