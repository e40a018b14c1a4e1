/*
 * Changes the character's profession: writes the stored row, then the in-memory CharacterData,
 * then enqueues a character-profile-updated event that carries only the profession.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.CharacterProfileUpdatedBuilder;
import com.dormevo.messages.payload.CharacterProfileInfo;

final class CharacterProfessionUpdateTask implements Runnable {
	CharacterProfessionUpdateTask(CharacterProfileImpl profile, String profession) {
		this.profile = profile;
		this.profession = profession;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("profession", profession);
		// The row is found by the character name held in memory together with the user ID.
		// String.valueOf turns a null name into the text "null", which is then used as the match
		// value.
		db.update("character", cv, "name=? AND user_id=?",
				new String[] { String.valueOf(profile.characterData.getName()),
						String.valueOf(profile.userId.getValue()) });
		
		// Change our in-memory character
		profile.characterData.setProfession(profession);

		// create event		
		CharacterProfileUpdatedBuilder event = new CharacterProfileUpdatedBuilder();
		// The profession goes in the third payload slot; the race and name slots are null.
		event.withHeader(new SRMessageHeaderBuilder().withUserId(profile.userId).build())
		.withPayload(new CharacterProfileInfo(null, null, profile.characterData.getProfession()));
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final CharacterProfileImpl profile;
	final String profession;
}
