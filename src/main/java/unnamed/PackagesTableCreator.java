/*
 * Creates the packages table, with one row per packageId holding a user id and the package text.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Table creator for the packages table. */
final class PackagesTableCreator implements TableCreator
{
	@Override
	public final void createTable(final SQLiteDatabase db)
	{
		db.execSQL(
			"CREATE TABLE packages(packageId TEXT PRIMARY KEY, userId TEXT, package TEXT)");
	}
}
