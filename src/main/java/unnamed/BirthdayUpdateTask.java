/*
 * Applies a birthday change: writes it to the user row, updates the shared in-memory profile
 * state, then enqueues a profile-updated event carrying the full profile info. The database write
 * comes first, so the stored value is in place before the event is queued.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.event.builder.UserProfileUpdatedBuilder;
import com.dormevo.messages.payload.UserProfileInfo;

import java.util.Date;

final class BirthdayUpdateTask implements Runnable {
	BirthdayUpdateTask(UserProfileImpl profile, Date birthday) {
		this.profile = profile;
		this.birthday = birthday;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		if (birthday != null) {
			cv.put("birthday", birthday.getTime());
		} else {
			// A null birthday is stored as -1. UserLoadTask only restores values above 0, so this
			// reloads as no birthday.
			cv.put("birthday", -1);
		}
		db.update("user", cv, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) });
		
		// Change our in-memory copy of the birthday.
		UserProfileInfo info = profile.profileState.setBirthday(birthday);

		// create event
		UserProfileUpdatedBuilder event = new UserProfileUpdatedBuilder();
		profile.addHeader(event);
		event.withPayload(info);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final Date birthday;
}
