/*
 * Handles a grant command from the server for one user. If a grant is already redeemed, it only
 * logs. A null payload is saved as an empty grant, marked both redeemed and consumed, and answered
 * with an unavailable notice. Any other payload goes to GrantManager.redeem, which stores and
 * forwards it.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.Grant;
import com.dormevo.messages.command.GrantCommand;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.payload.UserId;

public final class GrantCommandHandler extends NoopHandler
{
	private GrantManager manager;

	public GrantCommandHandler(final GrantManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handle(final GrantCommand command)
	{
		final UserId userId = command.getHeader().getUserId();
		final Grant serverGrant = command.getPayload();

		if (manager.store.isFlagSet(userId, "redeemed"))
		{
			Log.i(ServiceContainer.logTag, "A grant has already been redeemed for userId= " +
					userId);
		}
		else if (serverGrant == null)
		{
			Log.i(ServiceContainer.logTag, "Server grant is null");
			Log.i(ServiceContainer.logTag, "Null Grant for userId=" + userId);

			// This is cleared first, so a scheduled FallbackGrantTask for this user finds no
			// pending entry and does nothing.
			manager.pendingTimeouts.remove(userId);
			manager.store.saveInitialGrant(userId, null);
			manager.store.setRedeemed(userId, true);
			manager.store.setConsumed(userId, true);
			manager.postGrantUnavailable(userId);
		}
		else
		{
			Log.i(ServiceContainer.logTag, "Grant for userId=" + userId);
			manager.redeem(userId, serverGrant);
		}
	}
}
