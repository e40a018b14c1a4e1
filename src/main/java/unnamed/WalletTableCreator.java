/*
 * Creates the wallet table, which holds one balance per user and currency; that pair forms the
 * primary key.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Table creator for the wallet table. */
final class WalletTableCreator implements TableCreator
{
	@Override
	public final void createTable(final SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE wallet("
			+ "userId TEXT NOT NULL, currencyId TEXT NOT NULL, balance INT, "
			+ "PRIMARY KEY (userId, currencyId))");
	}
}
