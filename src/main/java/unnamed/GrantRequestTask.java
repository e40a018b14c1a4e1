/*
 * Decides how to answer one grant request, checking in order. With no session it stops quietly. A
 * consumed grant gets an unavailable reply, and a redeemed grant is posted again from the store. A
 * timeout already pending is left alone, and a session that is not new gets an unavailable reply.
 * Only a new session that passes all these checks starts a timeout; FallbackGrantTask then redeems
 * the fallback grant unless a server grant arrived first.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.Grant;
import com.dormevo.messages.payload.UserId;

import java.util.concurrent.TimeUnit;

/**
 * Task to handle a grant request.
 * If a grant was already redeemed but not consumed, the redeemed grant is posted again.
 */
final class GrantRequestTask implements Runnable {
	final UserId userId;
	final GrantManager manager;
	final boolean newUserSession;

	GrantRequestTask(
		final GrantManager manager,
		final UserId userId,
		final boolean newUserSession) {
		this.manager = manager;
		this.userId = userId;
		this.newUserSession = newUserSession;
	}

	@Override
	public final void run() {
		final String msg = "Grant Request for userId=" + userId;

		if (manager.sessions.findSession(userId) == null)
		{
			Log.i(ServiceContainer.logTag,
				"No PricingSession for grant request, userId=" + userId);

			return;
		}

		// This is checked before redeemed. A row with both flags set, as a null server grant
		// leaves it, therefore gets an unavailable reply instead of a repost of an empty grant.
		if (manager.store.isFlagSet(userId, "consumed"))
		{
			Log.i(ServiceContainer.logTag, "Grant already consumed, userId=" + userId);
			manager.postGrantUnavailable(userId);

			return;
		}

		if (manager.store.isFlagSet(userId, "redeemed"))
		{
			Log.i(ServiceContainer.logTag, "Comsumable grant already redeemed userId=" + userId);

			final Grant redeemedGrant = manager.store.loadGrant(userId);

			if (redeemedGrant == null)
			{
				Log.w(ServiceContainer.logTag, "Redeemed grant not found userId=" + userId);
			}
			else
			{
				manager.postGrant(userId, redeemedGrant);
			}

			return;
		}

		// Stops a repeated request from scheduling a second fallback task for the same user.
		if (manager.pendingTimeouts.contains(userId))
		{
			final String scheduledMsg = "Grant timeout already scheduled, userId=" + userId;

			return;
		}

		if (!newUserSession)
		{
			Log.i(ServiceContainer.logTag,
					"Grant unavailable because userId=" + userId + " is not new");

			manager.postGrantUnavailable(userId);

			return;
		}

		final String startMsg = "Starting grant timeout, userId=" + userId;

		// Schedule a fallback grant to occur in the future.
		manager.pendingTimeouts.add(userId);

		final Runnable fallbackGrantTask = new FallbackGrantTask(manager, userId);

		manager.executor.scheduleOutgoing(fallbackGrantTask,
				manager.timeoutMillis, TimeUnit.MILLISECONDS);
	}
}
