/*
 * A distinct StringId subtype for program ids, so they cannot be mixed up with MessageId or other
 * ids at compile time.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.StringId;

/**
 * The id of the program the app belongs to. Written to JSON as {"value": "..."}.
 */
public class ProgramId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public ProgramId() {
    }

    public ProgramId(final String value) {
        super(value);
    }
}
