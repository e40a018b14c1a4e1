/*
 * Base for id types that are a single string: it holds the value and gives every subclass
 * equality, hashing and a toString that names the concrete class.
 */
package com.dormevo.messages;

import java.io.Serializable;

/**
 * An id that is one string. Written to JSON as {"value": "..."}; ids of different types are never
 * equal.
 */
public abstract class StringId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    protected StringId() {
    }

    protected StringId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an InstallationId and a MessageLifecycleId
        // holding the same text differ even though their hashes match.
        if (o == null || getClass() != o.getClass()) return false;

        final StringId that = (StringId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // e.g. new PurchaseId("p1") prints as PurchaseId{value='p1'}.
        return getClass().getSimpleName() + "{" +
                "value='" + value + '\'' +
                '}';
    }
}
