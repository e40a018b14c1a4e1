/*
 * Types a user id string through StringId, with a value-less constructor for Jackson and one that
 * passes the value up.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.StringId;

/**
 * The id of a user of the app. Written to JSON as {"value": "..."}.
 */
public class UserId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public UserId() {
    }

    public UserId(final String value) {
        super(value);
    }
}
