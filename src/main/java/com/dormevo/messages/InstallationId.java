/*
 * A distinct StringId type, so it never equals a PurchaseId or another id type holding the same
 * text.
 */
package com.dormevo.messages;

/**
 * The id of this installation of the app. Written to JSON as {"value": "..."}.
 */
public class InstallationId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public InstallationId() {
    }

    public InstallationId(final String value) {
        super(value);
    }
}
