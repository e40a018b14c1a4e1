/*
 * Removes a tag: deletes its rows from the tags table, drops it from the in-memory set, then
 * enqueues a tag-removed event carrying the tag.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.dormevo.messages.event.builder.TagRemovedBuilder;
import com.dormevo.messages.payload.UserTag;

final class TagRemoveTask implements Runnable {
	TagRemoveTask(UserProfileImpl profile, String tag) {
		this.profile = profile;
		this.tag = tag;
	}

	@Override
	public final void run() {
		// Remove locally first
		SQLiteDatabase db = profile.dbHelper.getWritableDatabase();
		// Deletes every row for this user with that value, so duplicate rows all go in one call.
		db.delete("tags", "value=? AND user_id=?",
				new String[] { String.valueOf(tag), String.valueOf(profile.userId.getValue()) });
		
		// Remove from our in-memory tags
		profile.profileState.tags.remove(tag);

		// create event
		UserTag userTag = new UserTag(tag);
		TagRemovedBuilder event = new TagRemovedBuilder();
		profile.addHeader(event);
		event.withPayload(userTag);
		profile.station.enqueueMessage(profile.processor.buildMessage(event));
	}

	final UserProfileImpl profile;
	final String tag;
}
