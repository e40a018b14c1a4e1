/*
 * Carries a character's race, name and profession with value equality over all three. The
 * class-level annotation makes Jackson read and write the private fields directly and ignore
 * getters and setters, so the JSON keys are the field names and renaming a field changes the wire
 * format.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the character-profile-updated event. Each update task fills only the field it
 * changed and leaves the other two null.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CharacterProfileInfo implements Serializable {

    private String race;
    private String name;
    private String profession;

    /**
     * No-Args constructor for deserialisation.
     */
    public CharacterProfileInfo() {
    }

    /**
     * All three parameters are Strings, so swapping two arguments still compiles and stores each
     * value under the wrong key.
     */
    public CharacterProfileInfo(final String race, final String name, final String profession) {
        this.race = race;
        this.name = name;
        this.profession = profession;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CharacterProfileInfo that = (CharacterProfileInfo) o;

        if (race != null ? !race.equals(that.race) : that.race != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (profession != null ? !profession.equals(that.profession) : that.profession != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0, so a payload with only name set hashes to 31 * name.hashCode(): 0 for
        // race, then name's hash, then that times 31 plus 0 for profession.
        int result = race != null ? race.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (profession != null ? profession.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CharacterProfileInfo{" +
                "race='" + race + '\'' +
                ", name='" + name + '\'' +
                ", profession='" + profession + '\'' +
                '}';
    }
}
