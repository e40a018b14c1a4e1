/*
 * Offers the initial grant through a listener, lets that listener be dropped, and records a grant
 * as used.
 */
package com.dormevo.api;

/**
 * Hands out the user's initial grant.
 */
public interface GrantProvider {

    void requestGrant( GrantListener listener );

    void removeGrantListener( GrantListener listener );

    /**
     * Marks the grant as used, so it is not offered again.
     */
    void consume( Grant grant );
}
