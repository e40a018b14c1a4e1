package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.api.Gender;
import com.dormevo.api.UserProfile;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.payload.UserId;

import java.util.Date;
import java.util.Set;

/**
 * Default implementation of {@link UserProfile}.
 * 
 * Keeps an in-memory copy of the profile record.
 */
public final class UserProfileImpl implements UserProfile {

	/**
	 * Create new profile wrapper of the profile with the specified user ID.
	 * 
	 * @param userId
	 *            id of the user whose profile we're wrapping
	 */
	public UserProfileImpl(SQLiteOpenHelper dbHelper, AndroidMessageStation station, MessageProcessor processor, UserId userId) {
		this.dbHelper = dbHelper;
		this.station = station;
		this.processor = processor;
		this.userId = userId;
		this.profileState = new UserProfileState();
		// Enqueue a task to load the user
		station.postOutgoing(new UserLoadTask(this));
	}

	/**
	 * Duplicates are filtered against the in-memory set when this is called, not when the task
	 * runs.
	 */
	@Override
	public void addTag(String tag) {
		if (!profileState.tags.contains(tag)) {
			station.postOutgoing(new TagAddTask(this, tag));
		}
	}

	@Override
	public void removeTag(String tag) {
		// A removal is posted only for tags already in memory, so tags not yet loaded are ignored.
		if (profileState.tags.contains(tag)) {
			station.postOutgoing(new TagRemoveTask(this, tag));
		}
	}

	@Override
	public Set<String> getTags() {
		// Returns the live concurrent set, not a copy. Callers see later changes, and their
		// iterators are only weakly consistent.
		return profileState.tags;
	}

	@Override
	public void setBirthday(Date birthday) {
		// Returns before the write; getBirthday shows the old value until the task has run.
		station.postOutgoing(new BirthdayUpdateTask(this, birthday));
	}

	@Override
	public Date getBirthday() {
		return profileState.getBirthday();
	}

	@Override
	public void setGender(Gender gender) { 
		station.postOutgoing(new GenderUpdateTask(this, gender));
	}

	@Override
	public Gender getGender() {
		return profileState.getGender();
	}

	@Override
	public boolean isRegistered() {
		return profileState.isRegistered();
	}

	@Override
	public void setRegistered(boolean registered) {
		station.postOutgoing(new RegisteredUpdateTask(this, registered));
	}

	@Override
	public boolean isDisabled() {
		return profileState.isDisabled();
	}

	@Override
	public void setDisabled(boolean disabled) {
		station.postOutgoing(new DisabledUpdateTask(this, disabled));
	}

	/**
	 * Reads column 0 of each row as the tag value. An empty cursor adds nothing.
	 */
	void loadTags(Cursor tagCursor) {
		// add entries from db to our local copies
		if (tagCursor.moveToFirst()) {
			do {
				String value = tagCursor.getString(0);
				profileState.addTag(value);
			} while (tagCursor.moveToNext());
		}
	}

	/**
	 * Add the current user's ID to the event.
	 */
	void addHeader(SRMessageBuilder<?, ?> builder) {
		builder.withHeader(new SRMessageHeaderBuilder().withUserId(userId).build());
	}

	/**
	 * Package-private so the load and update tasks can reach these fields.
	 */
	SQLiteOpenHelper dbHelper;
	final AndroidMessageStation station;
	final MessageProcessor processor;
	final UserId userId;
	final UserProfileState profileState;
}
