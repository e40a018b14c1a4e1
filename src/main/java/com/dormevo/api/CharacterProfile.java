/*
 * Declares a game character's contract: getters for level, experience and health, setters for
 * name, profession and race, and increase/decrease operations that each take an amount and return
 * an int.
 */
package com.dormevo.api;

public interface CharacterProfile
{
	public int getLevel();
	public int getXP();
	public int getHealth();
	public String getCharacterName();
	public String getCharacterProfession();
	public String getCharacterRace();
	public void setCharacterName( String _characterName );
	public void setCharacterProfession( String _characterProfession );
	public void setCharacterRace( String _characterRace );
	public int increaseXP( int amount );
	public int decreaseXP( int amount );
	public int increaseLevel( int amount );
	public int decreaseLevel( int amount );
	public int increaseHealth( int amount );
	public int decreaseHealth( int amount );
}
