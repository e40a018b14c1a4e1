/*
 * Creates the SQLite table for undelivered purchases as text columns, with one row per purchase
 * id.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class UndeliveredPurchasesTableCreator implements TableCreator {
    @Override
    public final void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE undelivered(purchaseId TEXT PRIMARY KEY, userId TEXT, purchase TEXT)");
    }

}
