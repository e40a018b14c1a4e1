/*
 * Sets the registered flag by writing it to the user row, then to the shared UserProfileState,
 * then enqueuing a profile-updated event built from the full profile info that state returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.event.builder.UserProfileUpdatedBuilder;
import com.dormevo.messages.payload.UserProfileInfo;

final class RegisteredUpdateTask implements Runnable {
	RegisteredUpdateTask(UserProfileImpl profile, boolean registered) {
		this.profile = profile;
		this.registered = registered;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("registered", registered);
		db.update("user", cv, "user_id=?",
				new String[] { String.valueOf(profile.userId.getValue()) });
		
		// Set the registered flag in our in-memory store
		UserProfileInfo info = profile.profileState.setRegistered(registered);
		
		// create event
		UserProfileUpdatedBuilder event = new UserProfileUpdatedBuilder();
		profile.addHeader(event);
		event.withPayload(info);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final boolean registered;
}
