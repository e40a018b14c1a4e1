/*
 * Wraps the session action string as a value for Jackson, which reads and writes the private field
 * directly because getter and setter detection are off; there is no getter.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the session event: what happened to the session, such as "pause" or "resume".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SessionAction implements Serializable {

    private String action;

    /**
     * No-Args constructor for deserialisation.
     */
    public SessionAction() {
    }

    public SessionAction(final String action) {
        this.action = action;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SessionAction that = (SessionAction) o;

        // Two null actions count as equal, so the no-args instance equals new SessionAction(null).
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the action's own String hash, or 0 when null, which matches equals.
        int result = action != null ? action.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // The action is printed inside single quotes, so a null action shows as 'null'.
        return "SessionAction{" +
                "action='" + action + '\'' +
                '}';
    }
}
