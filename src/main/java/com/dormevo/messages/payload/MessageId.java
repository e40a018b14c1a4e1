/*
 * A distinct StringId subtype, so a MessageId cannot be passed where a ProgramId or another id
 * type is expected.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.StringId;

/**
 * The id of one message. Written to JSON as {"value": "..."}.
 */
public class MessageId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public MessageId() {
    }

    public MessageId(final String value) {
        super(value);
    }
}
