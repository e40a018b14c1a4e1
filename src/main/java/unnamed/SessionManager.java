/*
 * Forwards screen visibility changes to the last session that was started, pausing it when the
 * game leaves the screen and resuming it when the game returns. All three methods hold the same
 * lock.
 */
package unnamed;

/**
 * Follows the game on and off screen, pausing and resuming the session that started last.
 */
public final class SessionManager {

    private final SessionRegistry sessions;
    /**
     * The latest session passed to sessionStarted. While it is null, onScreen and offScreen do
     * nothing.
     */
    private PricingSessionImpl current;

    SessionManager(SessionRegistry sessions) {
        this.sessions = sessions;
    }

    final synchronized void sessionStarted(PricingSessionImpl session) {
        current = session;
    }

    public final synchronized void onScreen() {
        if (current != null) {
            current.resumeSession();
        }
    }

    public final synchronized void offScreen(boolean backgroundState) {
        if (current != null) {
            current.pauseSession(backgroundState);
        }
    }
}
