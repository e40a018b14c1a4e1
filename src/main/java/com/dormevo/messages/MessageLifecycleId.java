package com.dormevo.messages;

import java.io.Serializable;

/**
 * The id of one flow, such as a purchase, across all its messages. Written to JSON as {"value": "..."}.
 */
public class MessageLifecycleId implements Serializable {

    private String value;

    /**
     * Leaves the value null, for Jackson.
     */
    public MessageLifecycleId() {
    }

    public MessageLifecycleId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MessageLifecycleId that = (MessageLifecycleId) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MessageLifecycleId{" +
                "value='" + value + '\'' +
                '}';
    }

}
