package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Table creator for the scraper fields table. */
final class ScraperFieldsTableCreator implements TableCreator
{
	@Override
	public final void createTable(final SQLiteDatabase db)
	{
		// One value per field name; inserting an existing field fails on the primary key.
		db.execSQL("CREATE TABLE scraperFields(field TEXT PRIMARY KEY, value TEXT)");
	}
}
