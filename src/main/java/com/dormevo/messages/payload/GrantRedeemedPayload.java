/*
 * Wraps the redeemed Grant, with equality and hash delegated to the Grant's own equals and
 * hashCode. A null grant equals only another null grant and hashes to 0.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.api.Grant;

import java.io.Serializable;

/**
 * Payload of the grant-redeemed event: the grant the user has received.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class GrantRedeemedPayload implements Serializable {

    /**
     * Jackson reads and writes this directly as a field. The class has no getter, so within this
     * code it surfaces only through JSON, equals, hashCode and toString.
     */
    private Grant grant;

    /**
     * No-Args constructor for deserialisation.
     */
    public GrantRedeemedPayload() {
    }

    public GrantRedeemedPayload(final Grant grant) {
        this.grant = grant;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GrantRedeemedPayload that = (GrantRedeemedPayload) o;

        if (grant != null ? !grant.equals(that.grant) : that.grant != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = grant != null ? grant.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // The grant is printed through its own toString, without quotes.
        return "GrantRedeemedPayload{" +
                "grant=" + grant +
                '}';
    }
}
