/*
 * A StringId subtype, so a purchase id never equals an installation or lifecycle id holding the
 * same text.
 */
package com.dormevo.api;

import com.dormevo.messages.StringId;

/**
 * The id of one purchase. Written to JSON as {"value": "..."}.
 */
public class PurchaseId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public PurchaseId() {
    }

    public PurchaseId(final String value) {
        super(value);
    }
}
