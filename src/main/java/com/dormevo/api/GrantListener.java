/*
 * Callback for a grant request, split into a grant-received case and a no-grant case.
 */
package com.dormevo.api;

/**
 * Receives the answer to GrantProvider.requestGrant, on the main thread.
 */
public interface GrantListener {

    void onGrant( Grant grant );

    /**
     * No grant is given: it was consumed already, the session is not new, or none arrived in time.
     */
    void onGrantUnavailable();
}
