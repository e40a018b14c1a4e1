/*
 * Reads purchases that are still waiting for delivery from the undelivered SQLite table. The user
 * id is serialized to JSON and matched against the userId column. Each row's purchase column is
 * parsed back into a PurchaseRecord, and rows that fail to parse are skipped.
 * PurchaseValidatedHandler inserts the rows through the package-visible dbHelper field.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseStore {
	SQLiteOpenHelper dbHelper;

	public PurchaseStore(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Returns null, not an empty list, when the user id can't be serialized. An empty list means
	 * no row matched.
	 */
	final List<PurchaseRecord> readUndelivered(UserId userId) {
		try {
			String userIdJson = DefaultMapper.getInstance().writeValueAsString(userId);
			return queryUndelivered(userIdJson);
		} catch (JsonProcessingException ex) {
			Log.w(ServiceContainer.logTag, "readUndeliveredPurchases JsonProcessingException", ex);
		} catch (IOException ex) {
			Log.w(ServiceContainer.logTag, "readUndeliveredPurchases IOException", ex);
		}
		return null;
	}

	private List<PurchaseRecord> queryUndelivered(String userIdJson) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String table = "undelivered";
		String[] columns = new String[] { "purchase" };
		String selection = "userId=?";
		// Rows match only if the userId column holds exactly the JSON text the mapper produces
		// here, so the insert side must serialize the id the same way.
		String[] selectionArgs = new String[] { userIdJson };
		String groupBy = null;
		String having = null;
		String orderBy = null;
		Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		try {
			return readPurchases(cursor);
		} finally {
			// The finally block releases the cursor even if reading throws.
			cursor.close();
		}
	}

	private static List<PurchaseRecord> readPurchases(Cursor cursor) {
		List<PurchaseRecord> purchases = new ArrayList<>();
		// On an empty cursor, moveToFirst leaves it after the last row, so the loop body runs zero
		// times and an empty list is returned.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			String json = cursor.getString(0);
			PurchaseRecord record = parsePurchase(json);
			if (record != null) {
				purchases.add(record);
			}
		}
		return purchases;
	}

	/**
	 * Returns null when parsing fails, so one bad row is logged and skipped rather than failing
	 * the whole read.
	 */
	private static PurchaseRecord parsePurchase(String json) {
		try {
			return DefaultMapper.getInstance().readValue(json, PurchaseRecord.class);
		} catch (JsonProcessingException ex) {
			Log.w(ServiceContainer.logTag, "createPurchase JsonProcessingException", ex);
		} catch (IOException ex) {
			Log.w(ServiceContainer.logTag, "createPurchase IOException", ex);
		}
		return null;
	}
}
