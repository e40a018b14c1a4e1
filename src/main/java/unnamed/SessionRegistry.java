/*
 * Caches one session per user for the life of the container. Sessions are created lazily under the
 * registry's lock, and none is ever removed.
 */
package unnamed;

import com.dormevo.messages.payload.UserId;

import java.util.HashMap;
import java.util.Map;

/**
 * One PricingSession per user, created on first request.
 */
public final class SessionRegistry {

    private final ServiceContainer container;
    /**
     * getSession builds a fresh UserId on each call, so an earlier session is found only through
     * UserId's equals and hashCode.
     */
    private final Map<UserId, PricingSessionImpl> sessions = new HashMap<UserId, PricingSessionImpl>();

    SessionRegistry(ServiceContainer container) {
        this.container = container;
    }

    /**
     * The lookup and the insert happen under one lock, so two threads asking for the same user get
     * the same session object.
     */
    public synchronized PricingSessionImpl getSession(String userId) {
        UserId id = new UserId(userId);
        PricingSessionImpl session = sessions.get(id);
        if (session == null) {
            session = new PricingSessionImpl(container, id);
            sessions.put(id, session);
        }
        return session;
    }

    /**
     * The anonymous session belongs to this installation.
     */
    public PricingSessionImpl getSession() {
        return getSession(container.installationId.getValue());
    }

    /** Null when the user has no session. */
    public synchronized PricingSessionImpl findSession(UserId userId) {
        return sessions.get(userId);
    }
}
