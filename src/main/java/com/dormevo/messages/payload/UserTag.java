/*
 * Wraps one tag string as a value that Jackson fills through the private field; there is no
 * getter.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the tag-added and tag-removed events: the tag's text.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UserTag implements Serializable {

    private String tag;

    /**
     * No-Args constructor for deserialisation.
     */
    public UserTag() {
    }

    public UserTag(final String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserTag that = (UserTag) o;

        // Two null tags count as equal, so the no-args instance equals new UserTag(null).
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the tag's String hash, or 0 for null, so equal tags hash alike.
        int result = tag != null ? tag.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // A null tag prints inside the quotes as null, so the output alone cannot tell it from the
        // text null.
        return "UserTag{" +
                "tag='" + tag + '\'' +
                '}';
    }
}
