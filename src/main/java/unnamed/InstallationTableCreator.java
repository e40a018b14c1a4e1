package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Table creator for the installation identity table. */
final class InstallationTableCreator implements TableCreator
{
	@Override
	public final void createTable(final SQLiteDatabase db)
	{
		// As an INTEGER PRIMARY KEY, pk serves as the SQLite row id.
		db.execSQL("CREATE TABLE installation(pk INTEGER PRIMARY KEY, identity TEXT)");
	}
}
