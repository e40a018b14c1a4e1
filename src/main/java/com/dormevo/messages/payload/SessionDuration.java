/*
 * Wraps a session's length in milliseconds as a value that Jackson fills through the private
 * field; equality and hash both depend on that one long.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the session-stop event: how long the stopped session ran, in milliseconds.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SessionDuration implements Serializable {

    /**
     * Stays 0 when Jackson builds the object from JSON that lacks the field.
     */
    private long durationMillis;

    /**
     * No-Args constructor for deserialisation.
     */
    public SessionDuration() {
    }

    public SessionDuration(final long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SessionDuration that = (SessionDuration) o;

        if (durationMillis != that.durationMillis) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones with XOR before narrowing to int; for 1500 ms
        // the high half is 0, so the hash is 1500.
        int result = (int) (durationMillis ^ (durationMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "SessionDuration{" +
                "durationMillis=" + durationMillis +
                '}';
    }
}
