/*
 * Types a trace id string through StringId; the no-args constructor serves Jackson and the other
 * hands the value to the superclass.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.StringId;

/**
 * The id shared by a message and every message it leads to. Written to JSON as {"value": "..."}.
 */
public class TraceId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public TraceId() {
    }

    public TraceId(final String value) {
        super(value);
    }
}
