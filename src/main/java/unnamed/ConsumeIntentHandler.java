/*
 * Turns a consume intent into a ConsumeGrantTask for the user id in the "userId" extra and queues
 * it on the message station, so the store reads and writes run there rather than inside onIntent.
 */
package unnamed;

import android.content.Intent;

import com.dormevo.messages.payload.UserId;

public final class ConsumeIntentHandler implements IntentCallback
{
	private AndroidMessageStation executor;
	GrantStore store;

	public ConsumeIntentHandler(AndroidMessageStation executor, GrantStore store) {
		this.executor = executor;
		this.store = store;
	}

	@Override
	public final void onIntent(final Intent intent)
	{
		final UserId userId = (UserId) intent.getSerializableExtra("userId");

		// Schedule asynchronous execution of this request.
		executor.postIncoming(new ConsumeGrantTask(this, userId));
	}
}
