/*
 * Creates the grants table that GrantStore uses; userId alone is the primary key, so each user has
 * one grant row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Table creator for the grants table. */
final class GrantsTableCreator implements TableCreator
{
	@Override
	public final void createTable(final SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE grants(userId TEXT PRIMARY KEY, grantId TEXT, "
			+ "redeemed INT, consumed INT, redeemedGrant TEXT)");
	}
}
