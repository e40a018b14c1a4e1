package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Each implementation creates one table on the database that DatabaseHelper.onCreate or
 * onUpgrade passes in.
 */
public interface TableCreator
{
	public abstract void createTable(SQLiteDatabase db);
}
