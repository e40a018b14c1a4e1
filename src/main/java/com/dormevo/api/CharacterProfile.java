package com.dormevo.api;

/**
 * Stats contract for one game character; increase and decrease methods take an amount and return
 * an int.
 */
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
	public int increaseXP( int powerCrystals );
	public int decreaseXP( int damageCaused );
	public int increaseLevel( int powerCrystals );
	public int decreaseLevel( int damageCaused );
	public int increaseHealth( int powerCrystals );
	public int decreaseHealth( int damageCaused );
}
