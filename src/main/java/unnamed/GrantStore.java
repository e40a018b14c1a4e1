/*
 * Reads and writes one grant row per user in the grants table. Each row is keyed by the JSON text
 * of the user id from UserIdKeys and the fixed grantId 'initialGrant'. saveInitialGrant must run
 * first for a user, because the flag setters only update an existing row. The readers treat a
 * missing row as unset flags and no grant. The grant is kept as JSON and parsed back on load.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.Grant;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.io.IOException;

public final class GrantStore
{
	private SQLiteOpenHelper dbHelper;

	public GrantStore(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Sets the redeemed field in the database.
	 */
	final void setRedeemed(final UserId userId, final boolean val)
	{
		updateGrantFlag(userId, "redeemed", val ? 1 : 0);
	}

	/**
	 * Sets the consumed field in the database.
	 */
	final void setConsumed(final UserId userId, final boolean val)
	{
		updateGrantFlag(userId, "consumed", val ? 1 : 0);
	}

	/**
	 * Inserts the initial grant state for a user. The grant value is saved as JSON; a null
	 * grant is saved as an empty string.
	 */
	final void saveInitialGrant(final UserId userId, final Grant grant)
	{
		// This stays empty when the grant is null or fails to serialise, and loadRedeemedGrantJson
		// reads empty text back as no grant.
		String grantJson = "";

		if (grant != null)
		{
			try
			{
				grantJson = DefaultMapper.getInstance().writeValueAsString(grant);
			}
			catch (final JsonProcessingException e)
			{
				Log.w(ServiceContainer.logTag, "JsonProcessingException saving grant");
			}
			catch (final IOException e)
			{
				Log.w(ServiceContainer.logTag, "IOException saving grant");
			}
		}

		final String userIdKey = UserIdKeys.toKey(userId);
		final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

		final ContentValues values = new ContentValues();

		values.put("userId", userIdKey);
		values.put("grantId", "initialGrant");
		// New rows start with both flags clear; for example, redeem calls setRedeemed right after
		// this insert.
		values.put("redeemed", false);
		values.put("consumed", false);
		values.put("redeemedGrant", grantJson);

		// userId is the table's primary key, so a second insert for the same user fails with -1
		// instead of replacing the row.
		final long result = writableDatabase.insert("grants", null, values);

		if (result == -1)
		{
			Log.w(ServiceContainer.logTag, "Error inserting initial grant state");
		}
	}

	/**
	 * Writes val into the named column of the user's initialGrant row.
	 */
	private void updateGrantFlag(final UserId userId, final String flag, final int val)
	{
		final String userIdKey = UserIdKeys.toKey(userId);
		final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

		final ContentValues values = new ContentValues();

		values.put(flag, val);

		final String whereClause = "userId=?" + " and grantId='initialGrant'";
		final int updateResult = writableDatabase.update("grants", values, whereClause,
				new String[]{ String.valueOf(userIdKey) });

		// A result of 0 means the user has no row yet because saveInitialGrant has not run; the
		// change is lost and only this warning records it.
		if (updateResult != 1)
		{
			Log.w(ServiceContainer.logTag, "Unexpected update result: " + updateResult);
		}
	}

	/** Loads the redeemed grant stored in the database. */
	final Grant loadGrant(final UserId userId)
	{
		final String grantJson = loadRedeemedGrantJson(userId);
		Grant grant = null;

		// Parse failures are logged and also give null, so callers cannot tell a corrupt row from
		// a missing one.
		try
		{
			// No stored grant reads back as null.
			grant = grantJson == null ? null : DefaultMapper.getInstance().readValue(grantJson, Grant.class);
		}
		catch (final JsonProcessingException e)
		{
			Log.w(ServiceContainer.logTag, "JsonProcessingException reading grant");
		}
		catch (final IOException e)
		{
			Log.w(ServiceContainer.logTag, "IOException reading grant");
		}

		return grant;
	}

	private String loadRedeemedGrantJson(final UserId userId)
	{
		final String userIdKey = UserIdKeys.toKey(userId);
		final Cursor cursor = queryGrantColumn(userIdKey, "redeemedGrant");

		String grantJson = null;

		try
		{
			if (cursor.moveToFirst())
			{
				grantJson = cursor.getString(0);
				// Empty text, which saveInitialGrant writes for a null grant, is treated as no
				// grant.
				grantJson = (grantJson.isEmpty()) ? null : grantJson;
			}
		}
		finally
		{
			cursor.close();
		}

		return grantJson;
	}

	/** Returns true if the given database flag field is set, false otherwise. */
	final boolean isFlagSet(final UserId userId, final String flag)
	{
		final String userIdKey = UserIdKeys.toKey(userId);
		final Cursor cursor = queryGrantColumn(userIdKey, flag);

		boolean isSet = false;

		try
		{
			// A missing row and a stored 0 both count as unset; any non-zero value counts as set.
			if (cursor.moveToFirst() && cursor.getInt(0) != 0)
			{
				isSet = true;
			}
		}
		finally
		{
			cursor.close();
		}

		return isSet;
	}

	/**
	 * Selects one named column of the user's initialGrant row, which is at most one row because
	 * userId is the primary key. Callers must close the cursor it returns.
	 */
	private Cursor queryGrantColumn(final String userIdKey, final String column)
	{
		final SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		final String[] columns = new String[]{ column };
		final String selection = "userId=?";
		final String where = selection + " and " + "grantId='initialGrant'";

		return readableDatabase.query("grants", columns, where,
				new String[]{ String.valueOf(userIdKey) }, null, null, null);
	}
}
