package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * The id of a user of the app. Written to JSON as {"value": "..."}.
 */
public class UserId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public UserId() {
    }

    public UserId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final UserId that = (UserId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserId{" +
                "value='" + value + '\'' +
                '}';
    }

}
