package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to manage database creation and version management.
 * Database table creators are listed on the constructor.
 */
public final class DatabaseHelper extends SQLiteOpenHelper
{
	/** Creators for each database schema table. */
	private List<TableCreator> tableCreators;

	private int version;

	public DatabaseHelper(final Context context, final String name,
		final int version) {
		super(context, name, null, version);
		// The version is kept only for the creation log message.
		this.version = version;

		// The creators run in this list order inside onCreate, after the four tables created there
		// directly.
		tableCreators = new ArrayList<TableCreator>();

		tableCreators.add(new GrantsTableCreator());
		tableCreators.add(new InstallationTableCreator());
		tableCreators.add(new PackagesTableCreator());
		tableCreators.add(new ScraperFieldsTableCreator());
		tableCreators.add(new WalletTableCreator());
		tableCreators.add(new PurchasesTableCreator());
		tableCreators.add(new UndeliveredPurchasesTableCreator());

	}

	/**
	 * SQLiteOpenHelper calls this once, when the database does not exist yet.
	 */
	@Override
	public final void onCreate(final SQLiteDatabase db)
	{
		Log.i(ServiceContainer.logTag, "Creating database: Current version "
				+ version);

		db.execSQL(
			"CREATE TABLE application(packageName TEXT PRIMARY KEY, systemApp INT, versionName TEXT)");

		db.execSQL(
			"CREATE TABLE character(user_id TEXT NOT NULL, name TEXT NOT NULL, "
				+ "profession TEXT, race TEXT, PRIMARY KEY(user_id, name))");

		db.execSQL("CREATE TABLE user(user_id STRING PRIMARY KEY, birthday INTEGER, "
			+ "gender TEXT, registered INTEGER, disabled INTEGER)");

		db.execSQL(
			"CREATE TABLE tags(value TEXT NOT NULL, user_id TEXT NOT NULL, PRIMARY KEY(user_id, value))");

		for (final TableCreator tableCreator : tableCreators)
		{
			tableCreator.createTable(db);
		}

		Log.i(ServiceContainer.logTag, "Database creation complete");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db,
			final int oldVersion, final int newVersion)
	{
		Log.i(ServiceContainer.logTag, "Upgrading database: Old version "
				+ oldVersion + ", new version " + newVersion);

		// On upgrade only the session table is dropped; the other tables and their rows stay as
		// they are, and each table that the earlier version lacked is created.
		db.execSQL("DROP TABLE IF EXISTS session");

		for (final TableCreator tableCreator : tableCreators)
		{
			try
			{
				tableCreator.createTable(db);
			}
			catch (final SQLException e)
			{
				// The table exists already.
			}
		}

		Log.i(ServiceContainer.logTag, "Database upgrade complete");
	}
}
