/*
 * Loads the user's character row into the profile's shared CharacterData, or creates the row from
 * the current in-memory values when none exists.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class CharacterLoadTask implements Runnable {
	CharacterLoadTask(CharacterProfileImpl profile) {
		this.profile = profile;
	}

	@Override
	public final void run() {
		// Query the database for the character
		Cursor characterCursor = profile.dbHelper.getReadableDatabase().query(
				"character", null, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) }, null, null, null);

		try {
			// No row yet, so one is inserted from CharacterData, which still holds its
			// empty-string defaults unless an update task has already changed it.
			if (!characterCursor.moveToFirst()) {
				SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
				
				// insert a default row
				ContentValues cv = new ContentValues();
				cv.put("user_id", profile.userId.getValue());
				cv.put("name", profile.characterData.getName());
				cv.put("profession", profile.characterData.getProfession());
				cv.put("race", profile.characterData.getRace());
				db.insert("character", null, cv);
			} else {
				// With a null projection the cursor returns every column in table order, and
				// positions 1 to 3 are read as name, profession and race.
				profile.characterData.setName(characterCursor.getString(1));
				profile.characterData.setProfession(characterCursor.getString(2));
				profile.characterData.setRace(characterCursor.getString(3));
			}

		} finally {
			characterCursor.close();
		}
	}

	final CharacterProfileImpl profile;
}
