/*
 * Base for payloads with no fields: equality depends only on the runtime class, so a subclass
 * instance never equals an EmptyPayload or an instance of a sibling subclass.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of messages whose type and header say everything. It has no fields and is written to
 * JSON as {}; all instances are equal.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class EmptyPayload implements Serializable {

    public EmptyPayload() {
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        // The constant hash agrees with equals, since all instances of one class are equal.
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{}";
    }
}
