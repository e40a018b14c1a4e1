/*
 * Changes the user's gender in the user row, then in the shared UserProfileState, then in an
 * enqueued profile-updated event built from the full profile info that state returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.api.Gender;
import com.dormevo.messages.event.builder.UserProfileUpdatedBuilder;
import com.dormevo.messages.payload.UserProfileInfo;

final class GenderUpdateTask implements Runnable {
	GenderUpdateTask(UserProfileImpl profile, Gender gender) {
		this.profile = profile;
		this.gender = gender;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The gender is stored as the enum's text so UserLoadTask can rebuild it with
		// Gender.valueOf. A null gender throws here, before anything is written.
		cv.put("gender", gender.toString());
		db.update("user", cv, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) });
		
		// Change our in-memory copy of the gender.
		UserProfileInfo info = profile.profileState.setGender(gender);

		// create event
		UserProfileUpdatedBuilder event = new UserProfileUpdatedBuilder();
		profile.addHeader(event);
		event.withPayload(info);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final Gender gender;
}
