package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * The id shared by a message and every message it leads to. Written to JSON as {"value": "..."}.
 */
public class TraceId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public TraceId() {
    }

    public TraceId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TraceId that = (TraceId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TraceId{" +
                "value='" + value + '\'' +
                '}';
    }

}
