/*
 * GrantManager.postGrant posts this task to the main thread. It hands one grant to the grant
 * provider of the user's current pricing session; if the user has no session, the grant is dropped
 * without any notice.
 */
package unnamed;

import com.dormevo.api.Grant;
import com.dormevo.messages.payload.UserId;

final class GrantPostTask implements Runnable {
	final GrantManager manager;
	final Grant grant;
	final UserId userId;

	GrantPostTask(
		final GrantManager manager,
		final UserId userId,
		final Grant grant) {
		this.manager = manager;
		this.userId = userId;
		this.grant = grant;
	}

	@Override
	public void run() {
		final PricingSessionImpl session = manager.sessions.findSession(userId);

		if (session != null)
		{
			session.getGrantProviderImpl().notifyGrant(grant);
		}
		else
		{
			final String msg = "postGrant: No PricingSession for userId=" + userId;
		}
	}
}
