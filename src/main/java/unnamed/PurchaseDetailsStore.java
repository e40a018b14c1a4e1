/*
 * Reads back per-SKU purchase context from the purchases table. The lifecycle id, slot and product
 * details are stored as JSON text and turned back into a PurchaseDetails with the shared Jackson
 * mapper. Each load is one-shot: the rows for the SKU are deleted after reading, whether or not
 * they parsed.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.MessageLifecycleId;
import com.dormevo.messages.helpers.DefaultMapper;

import java.io.IOException;

public final class PurchaseDetailsStore {

  SQLiteOpenHelper dbHelper;

  public PurchaseDetailsStore(final SQLiteOpenHelper helper) {
    this.dbHelper = helper;
  }

  final PurchaseDetails loadPurchaseDetails(final String sku) {
    PurchaseDetails purchaseDetails = null;
    // A writable database is needed because the same call deletes the rows it read.
    final SQLiteDatabase db = dbHelper.getWritableDatabase();
    final Cursor cursor = db.query("purchases", new String[]{"flowId", "paymentWallId", "slot", "details"}, "sku=?", new String[]{sku}, null, null, null);
    try {
      // Only the first matching row is used; any further rows for the SKU are deleted along with
      // it.
      if (cursor.moveToFirst()) {
        final String flowId = cursor.getString(0);
        final String paymentWallId = cursor.getString(1);
        final String slot = cursor.getString(2);
        final String details = cursor.getString(3);
        purchaseDetails = createPurchaseDetails(flowId, paymentWallId, slot, details);
      }
      // Covers both a missing row and a row whose JSON failed to parse.
      if (purchaseDetails == null) {
        Log.i(ServiceContainer.logTag, "PurchaseDetails not found sku=" + sku);
      }
      // Runs inside the try so the cursor is still closed if the delete throws.
      db.delete("purchases", "sku=?", new String[]{sku});
    } finally {
      cursor.close();
    }
    return purchaseDetails;
  }

  /**
   * Any JSON or IO failure is logged and yields null instead of a partial object. The flowId
   * column is parsed as the lifecycle id, while the paymentWallId column becomes the record's
   * flowId.
   */
  private static PurchaseDetails createPurchaseDetails(final String flowId, final String paymentWallId, final String slotString, final String detailsString) {
    try {
      final MessageLifecycleId lifecycleId = DefaultMapper.getInstance().readValue(flowId, MessageLifecycleId.class);
      final PaymentWallSlot slot = DefaultMapper.getInstance().readValue(slotString, PaymentWallSlot.class);
      final GooglePlayProductDetails details = DefaultMapper.getInstance().readValue(detailsString, GooglePlayProductDetails.class);
      return new PurchaseDetails(lifecycleId, paymentWallId, slot, details);
    } catch (JsonProcessingException e) {
      Log.w(ServiceContainer.logTag, "createPurchaseDetails JsonProcessingException", e);
    } catch (IOException e) {
      Log.w(ServiceContainer.logTag, "createPurchaseDetails IOException", e);
    }
    return null;
  }
}
