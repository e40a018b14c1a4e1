/*
 * Renames the user's character: updates the stored row, then the in-memory CharacterData, then
 * enqueues a character-profile-updated event with only the name set.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.CharacterProfileUpdatedBuilder;
import com.dormevo.messages.payload.CharacterProfileInfo;

final class CharacterNameUpdateTask implements Runnable {
	CharacterNameUpdateTask(CharacterProfileImpl profile, String name) {
		this.profile = profile;
		this.name = name;
	}

	@Override
	public final void run() {		
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		// The row is matched by the name still held in memory, so this must run before setName
		// below. After that call the filter would look for the new name and match nothing.
		db.update("character", cv, "name=? AND user_id=?",
				new String[] { String.valueOf(profile.characterData.getName()),
						String.valueOf(profile.userId.getValue()) });

		// Change our in-memory character
		profile.characterData.setName(name);

		// build the event
		CharacterProfileUpdatedBuilder event = new CharacterProfileUpdatedBuilder();
		// Only the name slot is filled; the other two payload fields are passed as null.
		event.withHeader(new SRMessageHeaderBuilder().withUserId(profile.userId).build())
				.withPayload(new CharacterProfileInfo(null, profile.characterData.getName(), null));
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final CharacterProfileImpl profile;
	final String name;
}
