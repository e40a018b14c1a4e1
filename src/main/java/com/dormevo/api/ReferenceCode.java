/*
 * Wraps one code string that cannot change after construction, with equality and hashing on that
 * string, so codes work as map keys. The two helper classes named in the annotations control its
 * JSON form.
 */
package com.dormevo.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dormevo.messages.helpers.ReferenceCodeDeserializer;
import com.dormevo.messages.helpers.ReferenceCodeSerializer;

import java.io.Serializable;

/**
 * The code by which the developer names a currency or item. Written to JSON as a bare string.
 */
@JsonSerialize(using = ReferenceCodeSerializer.class)
@JsonDeserialize(using = ReferenceCodeDeserializer.class)
public class ReferenceCode implements Serializable {

    private final String value;

    public ReferenceCode(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Unlike StringId, this uses instanceof, so an instance of a subclass can equal a plain
        // ReferenceCode with the same value.
        if (!(o instanceof ReferenceCode)) return false;

        final ReferenceCode that = (ReferenceCode) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns the bare code, which is null when the value is null.
        return value;
    }

}
