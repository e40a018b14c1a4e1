/*
 * Stores each scraped field's last value in SQLite and says whether a new value differs from the
 * stored one. A caller can use the boolean to report only changed fields. Each put is one read
 * followed by an upsert on the same writable database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the scraped values in the scraperFields table, so a value is reported again only after it
 * changed.
 */
final class ScraperFieldSink implements ValueSink {

    private final SQLiteOpenHelper dbHelper;

    ScraperFieldSink(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public final boolean put(String key, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Looks up the stored value for this field; at most the first matching row is compared.
        Cursor cursor = db.query("scraperFields", new String[]{"value"}, "field = ?", new String[]{key}, null, null, null);
        try {
            // Example: stored "4.2" and put("os", "4.2") returns false with no write; put("os",
            // "4.3") falls through and rewrites it. A field with no row yet always counts as
            // changed.
            if (cursor.moveToFirst() && equal(cursor.getString(0), value)) {
                return false;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("field", key);
        values.put("value", value);
        // REPLACE lets the same statement insert a first value or overwrite an old one.
        db.insertWithOnConflict("scraperFields", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * Null-aware comparison, so a stored SQL NULL equals a null value instead of throwing.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
