/*
 * A distinct StringId type, so a lifecycle id never equals another id type that holds the same
 * string.
 */
package com.dormevo.messages;

/**
 * The id of one flow, such as a purchase, across all its messages. Written to JSON as {"value": "..."}.
 */
public class MessageLifecycleId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public MessageLifecycleId() {
    }

    public MessageLifecycleId(final String value) {
        super(value);
    }
}
