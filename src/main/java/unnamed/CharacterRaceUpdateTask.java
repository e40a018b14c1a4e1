package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.CharacterProfileUpdatedBuilder;
import com.dormevo.messages.payload.CharacterProfileInfo;

/**
 * Writes the new race to the database, then to memory, then queues a profile-updated event.
 */
final class CharacterRaceUpdateTask implements Runnable {
	CharacterRaceUpdateTask(CharacterProfileImpl profile, String race) {
		this.profile = profile;
		this.race = race;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("race", race);
		// The row is matched on the current in-memory name plus the user id, so it depends on that
		// name matching the stored one.
		db.update("character", cv, "name=? AND user_id=?",
				new String[] { String.valueOf(profile.characterData.getName()),
						String.valueOf(profile.userId.getValue()) });
		
		// Change our in-memory character
		profile.characterData.setRace(race);

		// create event		
		CharacterProfileUpdatedBuilder event = new CharacterProfileUpdatedBuilder();
		// The race goes in the first CharacterProfileInfo slot; the other two stay null.
		event.withHeader(new SRMessageHeaderBuilder().withUserId(profile.userId).build())
		.withPayload(new CharacterProfileInfo(profile.characterData.getRace(), null, null));
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final CharacterProfileImpl profile;
	final String race;
}
