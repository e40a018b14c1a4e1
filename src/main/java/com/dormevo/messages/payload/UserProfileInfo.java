/*
 * Holds a user's gender, birthday and two flags as one value that Jackson reads and writes through
 * the private fields. equals and hashCode cover all four fields in the same order, and both treat
 * a null gender or birthday as a value of its own.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.api.Gender;

import java.io.Serializable;
import java.util.Date;

/**
 * Payload of the user-profile-updated event. It holds all four profile fields as they were after
 * the change, not just the changed one. A null birthday means none is set.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UserProfileInfo implements Serializable {

    private Gender gender;
    /**
     * The constructor stores the given Date object itself, so changing that Date later changes
     * this payload and its hash.
     */
    private Date birthday;
    private boolean registered;
    private boolean disabled;

    /**
     * No-Args constructor for deserialisation.
     */
    public UserProfileInfo() {
    }

    public UserProfileInfo(final Gender gender, final Date birthday, final boolean registered,
                           final boolean disabled) {
        this.gender = gender;
        this.birthday = birthday;
        this.registered = registered;
        this.disabled = disabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserProfileInfo that = (UserProfileInfo) o;

        // Gender is compared by reference, not with equals.
        if (gender != that.gender) {
            return false;
        }
        // Date.equals compares the millisecond values, so two Date objects for the same instant
        // are equal.
        if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null) {
            return false;
        }
        if (registered != that.registered) {
            return false;
        }
        if (disabled != that.disabled) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        // Each flag adds 1 when true and 0 when false; e.g. gender and birthday null, registered
        // true and disabled false give 0, 0, 1, then 31*1+0 = 31.
        result = 31 * result + (registered ? 1 : 0);
        result = 31 * result + (disabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserProfileInfo{" +
                "gender=" + gender +
                ", birthday=" + birthday +
                ", registered=" + registered +
                ", disabled=" + disabled +
                '}';
    }
}
