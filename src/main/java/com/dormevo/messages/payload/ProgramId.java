package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * The id of the program the app belongs to. Written to JSON as {"value": "..."}.
 */
public class ProgramId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public ProgramId() {
    }

    public ProgramId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ProgramId that = (ProgramId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ProgramId{" +
                "value='" + value + '\'' +
                '}';
    }

}
