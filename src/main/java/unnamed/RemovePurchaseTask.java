/*
 * Deletes one purchase from the undelivered table after its delivery was confirmed.
 */
package unnamed;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.helpers.DefaultMapper;

import java.io.IOException;

final class RemovePurchaseTask implements Runnable {

  final DeliveryCommandHandler owner;
  final PurchaseId purchaseId;

  RemovePurchaseTask(final DeliveryCommandHandler owner, final PurchaseId purchaseId) {
    this.owner = owner;
    this.purchaseId = purchaseId;
  }

  @Override
  public final void run() {
    try {
      // The id is matched as its JSON text, so a row is removed only when its purchaseId column
      // holds the same serialized form. A serialization failure is logged and nothing is deleted.
      final String purchaseIdString = DefaultMapper.getInstance().writeValueAsString(purchaseId);
      owner.store.dbHelper.getWritableDatabase().delete("undelivered", "purchaseId=?", new String[]{purchaseIdString});
    } catch (JsonProcessingException e) {
      Log.w(ServiceContainer.logTag, "removePurchase JsonProcessingException", e);
    } catch (IOException e) {
      Log.w(ServiceContainer.logTag, "removePurchase IOException", e);
    }
  }
}
