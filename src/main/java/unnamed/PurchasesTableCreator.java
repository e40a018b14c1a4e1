/*
 * Creates the purchases table with one row per SKU, since sku is its primary key; the flow id,
 * wall id, slot and serialized details are stored as plain text beside it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class PurchasesTableCreator implements TableCreator {

  /**
   * Column names must stay in step with the projection and where-clause in loadPurchaseDetails.
   */
  @Override
  public final void createTable(SQLiteDatabase db) {
    // Also see PurchaseDetailsStore::loadPurchaseDetails
    db.execSQL("CREATE TABLE purchases(sku TEXT PRIMARY KEY, flowId TEXT, paymentWallId TEXT, slot TEXT, details TEXT)");
  }
}
