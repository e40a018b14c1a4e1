/*
 * Gives callers the active character's XP, level, health, name, profession and race through one
 * shared instance. Each method follows the same chain: get the pricing singleton, check its
 * session, check that session's profile, then make one call on the CharacterProfile. Nothing is
 * cached here, so each result reflects whichever session DormeVoPricing holds at the moment of the
 * call. The numeric mutators pass the profile's return value straight through, while the three
 * String setters return 1 once the value has been handed over.
 */
package com.dormevo.plugin;

import com.dormevo.api.CharacterProfile;

/**
 * Thin wrapper over the character profile of the current pricing session. Every call reads the
 * session afresh from DormeVoPricing, so it follows session switches. When there is no
 * session or no profile, int methods return -1 and String methods return "".
 */
public class DormeVoCharacterProfile {
	
	private final String TAG = DormeVoCharacterProfile.class.getName();
	private static DormeVoCharacterProfile sInstance = null;
	/**
	 * Each construction replaces the shared instance, so getInstance returns the most recently
	 * built object rather than the first one. An instance holds nothing but TAG, so any instance
	 * behaves the same.
	 */
	public DormeVoCharacterProfile() {
		sInstance=this;
	}
	/**
	 * Creates an instance only when none exists yet, whether it would come from here or from a
	 * direct constructor call.
	 */
	public static DormeVoCharacterProfile getInstance() {
		if (sInstance == null) {
			sInstance = new DormeVoCharacterProfile();
			
		}
		return sInstance;
	}
	
	public int getUserXP(){
		int value=-1;
		// Session and profile are checked separately because either may be absent. For example,
		// getSession returns null until an initPricing call has obtained a session. Either miss
		// returns -1 without touching a profile.
		if (DormeVoPricing.getInstance().getSession() == null){ return value; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return value; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// The value is read from the profile on every call, so it follows changes made through the
		// mutators below or elsewhere.
		value = profile.getXP();
		
		return value;
	}
	
	public int increaseUserXP(int val){
		int newXp=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newXp; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newXp; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// Whatever increaseXP returns is passed back unchanged. val is neither checked nor clamped
		// here, so zero, negative or very large amounts reach the profile exactly as given.
		newXp=profile.increaseXP(val);
		
		return newXp;
	}
	
	public int decreaseUserXP(int val){
		int newXp=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newXp; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newXp; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// Same as the increase path, delegating to decreaseXP. Any floor at zero is up to the
		// profile, not this wrapper.
		newXp=profile.decreaseXP(val);
		return newXp;
	}
	
	public int getUserLevel(){
		int value=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return value; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return value; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// Reads the level directly from the profile. The -1 for a missing session cannot be told
		// apart from a profile that itself reports -1.
		value = profile.getLevel();
		return value;
	}	
	
	public int increaseUserLevel(int val){
		int newLev=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newLev; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newLev; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// The return value is whatever increaseLevel reports. Level and XP are changed
		// independently here, and nothing in this class links them.
		newLev=profile.increaseLevel(val);
		return newLev;	
	}
	
	public int decreaseUserLevel(int val){
		int newLev=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newLev; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newLev; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		newLev=profile.decreaseLevel(val);
		return newLev;
	}
		
	public int getUserHealth(){
		int value=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return value; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return value; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// The health getter and its two mutators below use the same guard-then-delegate pattern as
		// XP and level.
		value = profile.getHealth();
		return value;
	}

	public int increaseUserHealth(int val){
		int newHealth=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newHealth; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newHealth; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		newHealth=profile.increaseHealth(val);
		return newHealth;			
	}

	public int decreaseUserHealth(int val){
		int newHealth=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return newHealth; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return newHealth; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		newHealth=profile.decreaseHealth(val);
		return newHealth;
	}
		
	public int setCharacterName(String strName){
		int res=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return res; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return res; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		profile.setCharacterName(strName);
		// res becomes 1 only after setCharacterName returns, so 1 means an existing profile
		// received the value. strName is not validated, so null or empty names are passed on as
		// given.
		res=1;
		return res;
	}	

	public String getCharacterName(){
		if (DormeVoPricing.getInstance().getSession() == null){ return ""; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return ""; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		// Returns the profile's own value unchanged, which could itself be null.
		return profile.getCharacterName(); 
	}

	public int setCharacterProfession(String strProfession){
		int res=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return res; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return res; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		profile.setCharacterProfession(strProfession);
		// Same success convention as setCharacterName: 1 after delegating, -1 when no session or
		// profile exists.
		res=1;
		return res;
	}

	public String getCharacterProfession(){
		if (DormeVoPricing.getInstance().getSession() == null){ return ""; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return ""; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		return profile.getCharacterProfession(); 
	}

	public int setCharacterRace(String strRace){
		int res=-1;
		if (DormeVoPricing.getInstance().getSession() == null){ return res; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return res; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		profile.setCharacterRace(strRace);
		// Same success convention as the other setters. strRace is forwarded without checks.
		res=1;
		return res;
	}

	public String getCharacterRace(){
		if (DormeVoPricing.getInstance().getSession() == null){ return ""; }
		if (DormeVoPricing.getInstance().getSession().getCharacterProfile() == null) { return ""; }
		CharacterProfile profile = DormeVoPricing.getInstance().getSession().getCharacterProfile();
		return profile.getCharacterRace(); 
	}

}
