package unnamed;

import android.util.Log;

import com.dormevo.messages.payload.UserId;

final class FallbackGrantTask implements Runnable {
		final GrantManager manager;
		private final UserId userId;

		public FallbackGrantTask(
			final GrantManager manager,
			final UserId userId) {
			this.manager = manager;
			this.userId = userId;
		}

		@Override
		public void run() {
			// If a grant was redeemed before the timeout, the user is no longer pending
			// and nothing is redeemed here.
			final boolean hasPendingTimeout = manager.pendingTimeouts.contains(userId);

			if (!hasPendingTimeout)
			{
				final String msg = "Grant redeemed before timeout, userId=" + userId;
			}
			else
			{
				Log.i(ServiceContainer.logTag, "Redeeming fallback grant, userId=" + userId);

				// Without a fallback grant nothing is stored. A later request with a new session
				// can therefore start another timeout.
				if (manager.fallbackGrant == null)
				{
					Log.w(ServiceContainer.logTag, "Fallback and server grants are null");

					manager.pendingTimeouts.remove(userId);
					manager.postGrantUnavailable(userId);
				}
				else
				{
					// Run the grant task using the fallback grant
					manager.redeem(userId, manager.fallbackGrant);
				}
			}
		}
	}
