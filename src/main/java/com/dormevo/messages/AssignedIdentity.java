/*
 * Wraps the server-assigned identity string as a value object, compared and hashed on that string
 * alone.
 */
package com.dormevo.messages;

import java.io.Serializable;

/**
 * The identity the server assigned to this installation.
 */
public class AssignedIdentity implements Serializable {

    private String identity;

    /**
     * No-Args constructor for deserialisation.
     */
    public AssignedIdentity() {
    }

    public AssignedIdentity(final String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof lets an instance of a subclass equal a plain AssignedIdentity that holds the
        // same string.
        if (!(o instanceof AssignedIdentity)) return false;

        final AssignedIdentity that = (AssignedIdentity) o;

        return identity != null ? identity.equals(that.identity) : that.identity == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identity, which matches equals, where two null identities are
        // equal.
        return identity != null ? identity.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AssignedIdentity{" +
                "identity='" + identity + '\'' +
                '}';
    }

}
