/*
 * Holds a character's name, profession and race. Each accessor is synchronized on the instance, so
 * tasks and callers on other threads see each other's writes. All three start as empty strings.
 */
package unnamed;

public final class CharacterData {
	public CharacterData() {
		this.name = "";
		this.profession = "";
		this.race = "";
	}
	
	public synchronized String getName() {
		return name;
	}
	
	public synchronized void setName (String name) {
		this.name = name;
	}
	
	public synchronized String getProfession() {
		return profession;
	}
	
	public synchronized void setProfession (String profession) {
		this.profession = profession;
	}
	
	public synchronized String getRace() {
		return race;
	}
	
	public synchronized void setRace (String race) {
		this.race = race;
	}
	
	private String name;
	private String profession;
	private String race;
}
