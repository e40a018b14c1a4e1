/*
 * Fills the shared UserProfileState from the stored user row and its tag rows, or inserts a
 * default user row when the user has none yet.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.api.Gender;

import java.util.Date;

final class UserLoadTask implements Runnable {
	UserLoadTask(UserProfileImpl profile) {
		this.profile = profile;
	}

	@Override
	public final void run() {
		// Query the database for the user
		Cursor userCursor = profile.dbHelper.getReadableDatabase().query(
				"user", null, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) }, null, null, null);

		try {
			if (!userCursor.moveToFirst()) {
				SQLiteDatabase db = profile.dbHelper.getWritableDatabase();

				// insert a default row
				ContentValues cv = new ContentValues();
				cv.put("user_id", profile.userId.getValue());
				// These defaults match a fresh UserProfileState: no birthday (-1), UNKNOWN gender,
				// and both flags 0.
				cv.put("birthday", -1);
				cv.put("gender", "UNKNOWN");
				cv.put("registered", 0);
				cv.put("disabled", 0);
				db.insert("user", null, cv);

			} else {
				long birthTime = userCursor.getLong(1);
				// Only positive times are restored. The -1 written for no birthday, and a stored
				// 0, both leave the birthday null.
				if (birthTime > 0) {
					// Load the saved birthday.
					profile.profileState
							.setBirthday(new Date(birthTime));
				}

				// Columns 2 to 4 are read as gender, registered and disabled. Gender.valueOf
				// throws IllegalArgumentException for text that is not a constant name.
				profile.profileState.setGender(Gender.valueOf(userCursor
						.getString(2)));
				profile.profileState.setRegistered(userCursor
						.getInt(3) != 0);
				profile.profileState.setDisabled(userCursor
						.getInt(4) != 0);
				
				// Now load the tags for this user
				Cursor tagCursor = profile.dbHelper.getReadableDatabase().query(
						"tags", null, "user_id=?",
						new String[] { String.valueOf(profile.userId.getValue()) }, null, null, null);

				try {
					// Tags are read only for an existing user. The tag cursor is closed in its own
					// finally, before the outer finally closes the user cursor.
					profile.loadTags(tagCursor);
				} finally {
					// Close the cursor
					tagCursor.close();
				}
			}

		} finally {
			userCursor.close();
		}
	}

	final UserProfileImpl profile;
}
