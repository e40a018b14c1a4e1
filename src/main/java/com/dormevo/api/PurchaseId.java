package com.dormevo.api;

import java.io.Serializable;

/**
 * The id of one purchase. Written to JSON as {"value": "..."}.
 */
public class PurchaseId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public PurchaseId() {
    }

    public PurchaseId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PurchaseId that = (PurchaseId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PurchaseId{" +
                "value='" + value + '\'' +
                '}';
    }

}
