package unnamed;

import com.dormevo.api.Gender;
import com.dormevo.messages.payload.UserProfileInfo;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Container for all user profile state. All operations except those on tags are synchronized.
 * Tags are kept in a ConcurrentSkipListSet, so clients should be aware that its iterators are
 * only weakly consistent.
 */
public final class UserProfileState {

	/**
	 * These defaults match the row the loader inserts: no birthday, UNKNOWN gender, not
	 * registered, not disabled.
	 */
	public UserProfileState () {
		this.birthday = null;
		this.gender = Gender.UNKNOWN;
		this.registered = false;
		this.disabled = false;
		this.tags = new ConcurrentSkipListSet<String>();
	}
	
	public synchronized Date getBirthday() {
		return birthday;
	}

	/**
	 * Each setter builds its UserProfileInfo under the same lock, so the returned info is a
	 * consistent view of all four fields.
	 */
	public synchronized UserProfileInfo setBirthday(Date birthday) {
		this.birthday = birthday;
		return toProfileInfo();
	}

	public synchronized Gender getGender() {
		return gender;
	}

	public synchronized UserProfileInfo setGender(Gender gender) {
		this.gender = gender;
		return toProfileInfo();
	}

	public synchronized boolean isRegistered() {
		return registered;
	}

	public synchronized UserProfileInfo setRegistered(boolean registered) {
		this.registered = registered;
		return toProfileInfo();
	}

	public synchronized boolean isDisabled() {
		return disabled;
	}

	public synchronized UserProfileInfo setDisabled(boolean disabled) {
		this.disabled = disabled;
		return toProfileInfo();
	}

	/**
	 * Add a tag to the in-memory tag set.
	 */
	public final void addTag(String tag) {
		// Not synchronized, because the concurrent set guards itself. Adding a duplicate does
		// nothing, and a null tag throws NullPointerException.
		tags.add(tag);
	}

	/**
	 * Called only from the synchronized setters, so the fields are read under the lock.
	 */
	private UserProfileInfo toProfileInfo() {
		return new UserProfileInfo(gender, birthday, registered, disabled);
	}

	private Date birthday;
	private Gender gender;
	private boolean registered;
	private boolean disabled;
	/**
	 * Package-private so getTags and TagRemoveTask use the set directly.
	 */
	Set<String> tags;
}
