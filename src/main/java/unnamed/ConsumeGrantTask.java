/*
 * Runs one consume request away from the calling thread: it logs the request, warns if the user's
 * grant was never marked redeemed, then marks it consumed.
 */
package unnamed;

import android.util.Log;

import com.dormevo.messages.payload.UserId;

final class ConsumeGrantTask implements Runnable {
	final ConsumeIntentHandler consumer;
	final UserId userId;

	ConsumeGrantTask(final ConsumeIntentHandler consumer, final UserId userId) {
		this.consumer = consumer;
		this.userId = userId;
	}

	@Override
	public void run()
	{
		Log.i(ServiceContainer.logTag, "Consumed grant, userId= " + userId);

		if (!consumer.store.isFlagSet(userId, "redeemed"))
		{
			Log.w(ServiceContainer.logTag, "Grant consumed but unredeemed, userId=" + userId);
		}

		// This is set even when the grant is unredeemed; with no grant row for the user the update
		// matches nothing and GrantStore logs a warning.
		consumer.store.setConsumed(userId, true);
	}
}
