package com.dormevo.messages;

import java.io.Serializable;

/**
 * The id of this installation of the app. Written to JSON as {"value": "..."}.
 */
public class InstallationId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public InstallationId() {
    }

    public InstallationId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final InstallationId that = (InstallationId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "InstallationId{" +
                "value='" + value + '\'' +
                '}';
    }

}
