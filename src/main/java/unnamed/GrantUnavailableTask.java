/*
 * GrantManager.postGrantUnavailable posts this task to the main thread. It tells the grant
 * provider of the user's current pricing session that no grant is available; with no session,
 * nothing happens.
 */
package unnamed;

import com.dormevo.messages.payload.UserId;

final class GrantUnavailableTask implements Runnable {
	final GrantManager manager;
	final UserId userId;

	GrantUnavailableTask(final GrantManager manager, final UserId userId) {
		this.manager = manager;
		this.userId = userId;
	}

	@Override
	public void run() {
		final PricingSessionImpl session = manager.sessions.findSession(userId);

		if (session != null)
		{
			session.getGrantProviderImpl().notifyGrantUnavailable();
		}
		else
		{
			final String msg = "postGrantUnavailable: No PricingSession for userId=" + userId;
		}
	}
}
