/*
 * Gives an app's package name its own StringId subtype, so it cannot be passed where another
 * string ID type is expected.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.StringId;

/**
 * The package name of an installed app. Written to JSON as {"value": "..."}.
 */
public class AppId extends StringId {

    /**
     * Leaves the value null, for Jackson.
     */
    public AppId() {
    }

    /**
     * The value goes to StringId as given; this constructor does not check it.
     */
    public AppId(final String value) {
        super(value);
    }
}
