/*
 * Callback-queue step that launches the purchase screen from a PendingIntent once the flow is
 * PURCHASING. A stopped flow drops the intent and any other state throws.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.dormevo.api.PurchaseError;

final class StartPurchaseIntentTask implements Runnable {

  final PurchaseErrorHandler owner;
  final PendingIntent intent;

  StartPurchaseIntentTask(PurchaseErrorHandler owner, PendingIntent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public final void run() {
    final PurchaseFlow flow = owner.flow;
    if (flow.isStopped()) {
      // Flow was stopped; the buy intent is ignored.
    } else if (flow.state != PurchaseState.PURCHASING) {
      throw new RuntimeException("state=" + flow.state.toString());
    } else {
      try {
        // VALIDATE_READY is set before launching, so the flow already expects a result when the
        // activity returns. On a send failure, onError takes over.
        flow.state = PurchaseState.VALIDATE_READY;
        // The flags mask, flag values and extra flags are all 0.
        final int noFlags = 0;
        // requestCode holds the caller's requestId, stored by StartSlotPurchaseTask.
        flow.activity.startIntentSenderForResult(intent.getIntentSender(), flow.requestCode, new Intent(), noFlags, noFlags, noFlags);
      } catch (IntentSender.SendIntentException e) {
        Log.w(ServiceContainer.logTag, "SendIntentException from buyPendingIntent");
        flow.onError(PurchaseError.ERROR_PURCHASE_FAILED);
      }
    }
  }
}
