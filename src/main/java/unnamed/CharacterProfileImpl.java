/*
 * Implements the character profile on top of three collaborators. Reads of name, profession and
 * race come straight from the shared CharacterData, and each of those setters posts an update task
 * to the station. XP, level and health changes are forwarded to the wallet under the stat's
 * reference code. The constructor posts a load task before returning, so until that task runs the
 * getters return the empty-string defaults. The package-visible fields are how the load and update
 * tasks reach the database, the station and the message processor.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.api.CharacterProfile;
import com.dormevo.api.Wallet;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.messages.payload.UserId;

/**
 * Character profile whose reads come from the in-memory CharacterData and whose writes are posted
 * as tasks through the station.
 */
public final class CharacterProfileImpl implements CharacterProfile {

	public CharacterProfileImpl(SQLiteOpenHelper dbHelper, AndroidMessageStation station, MessageProcessor processor, UserId userId, Wallet wallet) {
		this.dbHelper = dbHelper;
		this.station = station;
		this.processor = processor;
		this.userId = userId;
		this.wallet = wallet;
		this.characterData = new CharacterData();
		// Enqueue a task to load the character
		station.postOutgoing(new CharacterLoadTask(this));
	}
	
	@Override
	public int getXP() {
		return 0;
	}

	@Override
	public int increaseXP(int points) {
		increaseWallet(StatCategory.XP, points);
		return 0;
	}

	@Override
	public int decreaseXP(int points) {
		decreaseWallet(StatCategory.XP, points);
		return 0;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public int increaseLevel(int levels) {
		increaseWallet(StatCategory.LEVEL, levels);
		return 0;
	}

	@Override
	public int decreaseLevel(int levels) {
		decreaseWallet(StatCategory.LEVEL, levels);
		return 0;
	}

	@Override
	public int getHealth() {
		return 0;
	}

	@Override
	public int increaseHealth(int hearts) {
		increaseWallet(StatCategory.HEALTH, hearts);
		return 0;
	}

	@Override
	public int decreaseHealth(int hearts) {
		decreaseWallet(StatCategory.HEALTH, hearts);
		return 0;
	}

	@Override
	public void setCharacterName(String name) {
		// Returns at once; getCharacterName keeps returning the old value until the posted task
		// has run.
		station.postOutgoing(new CharacterNameUpdateTask(this, name));
	}

	@Override
	public String getCharacterName() {
		return characterData.getName();
	}

	@Override
	public void setCharacterProfession(String profession) {
		station.postOutgoing(new CharacterProfessionUpdateTask(this, profession));		
	}

	@Override
	public String getCharacterProfession() {
		return characterData.getProfession();
	}

	@Override
	public void setCharacterRace(String race) {
		station.postOutgoing(new CharacterRaceUpdateTask(this, race));
	}

	@Override
	public String getCharacterRace() {
		return characterData.getRace();
	}
	
	// ---- PRIVATE IMPLEMENTATION ----
	
	private void decreaseWallet(StatCategory category, int points) {
		// Spends are tagged SPEND and grants below are tagged GRANT, with the category converted
		// to the wallet's reference code.
		wallet.decrease(category.toReferenceCode(), points, WalletDecreaseReason.SPEND);
	}
	
	private void increaseWallet(StatCategory category, int points) {
		wallet.increase(category.toReferenceCode(), points, WalletIncreaseReason.GRANT);
	}

	final SQLiteOpenHelper dbHelper;
	final AndroidMessageStation station;
	final MessageProcessor processor;
	final UserId userId;
	private Wallet wallet;
	final CharacterData characterData;
}
