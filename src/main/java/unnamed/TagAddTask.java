/*
 * Adds a tag for the user: inserts a tags row, adds the tag to the in-memory tag set, then
 * enqueues a tag-added event carrying the tag.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.event.builder.TagAddedBuilder;
import com.dormevo.messages.payload.UserTag;

final class TagAddTask implements Runnable {
	TagAddTask(UserProfileImpl profile, String tag) {
		this.profile = profile;
		this.tag = tag;
	}

	@Override
	public final void run() {
		// Persist locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("user_id", profile.userId.getValue());
		cv.put("value", tag);
		db.insert("tags", null, cv);
		
		// Change our in-memory tags
		profile.profileState.addTag(tag);

		// create event
		UserTag userTag = new UserTag(tag);
		TagAddedBuilder event = new TagAddedBuilder();
		profile.addHeader(event);
		event.withPayload(userTag);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final String tag;
}
