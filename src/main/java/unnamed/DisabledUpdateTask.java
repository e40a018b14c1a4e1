/*
 * Sets the disabled flag: writes it to the user row, copies it into the shared UserProfileState,
 * and enqueues a profile-updated event whose payload is the full profile info returned by that
 * state.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.event.builder.UserProfileUpdatedBuilder;
import com.dormevo.messages.payload.UserProfileInfo;

final class DisabledUpdateTask implements Runnable {
	DisabledUpdateTask(UserProfileImpl profile, boolean disabled) {
		this.profile = profile;
		this.disabled = disabled;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The boolean is stored as 1 or 0, which UserLoadTask turns back into a flag with getInt
		// != 0.
		cv.put("disabled", disabled);
		db.update("user", cv, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) });
		
		// Set the disabled flag in our in-memory copy of the profile
		UserProfileInfo info = profile.profileState.setDisabled(disabled);

		// create event
		UserProfileUpdatedBuilder event = new UserProfileUpdatedBuilder();
		profile.addHeader(event);
		event.withPayload(info);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final boolean disabled;
}
