package unnamed;

import android.content.Intent;
import android.util.Log;

import com.dormevo.api.Grant;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.builder.GrantRedeemedEventBuilder;
import com.dormevo.messages.payload.GrantRedeemedPayload;
import com.dormevo.messages.payload.UserId;

import java.util.HashSet;
import java.util.Set;

/**
 * Core class for managing grant redemption and fallback timeouts.
 */
public final class GrantManager implements IntentCallback
{
	/**
	 * pendingTimeouts holds users whose fallback timeout is scheduled. Removing a user makes the
	 * scheduled FallbackGrantTask do nothing.
	 */
	final AndroidMessageStation executor;
	final Set<UserId> pendingTimeouts;
	final SessionRegistry sessions;
	final GrantStore store;
	final Grant fallbackGrant;
	final long timeoutMillis;

	/**
	 * Creates a grant manager with the shared service components.
	 */
	public GrantManager(final SessionRegistry sessions,
		final AndroidMessageStation executor,
		final GrantStore store,
		final Grant fallbackGrant,
		final long timeoutMillis) {
		this.sessions = sessions;
		this.executor = executor;
		this.store = store;
		this.fallbackGrant = fallbackGrant;
		this.timeoutMillis = timeoutMillis;

		pendingTimeouts = new HashSet<UserId>();

		// A null fallback grant is allowed; a timeout then ends in grant unavailable instead of a
		// grant.
		if (fallbackGrant == null)
		{
			Log.w(ServiceContainer.logTag, "Fallback grant is null");
		}
	}

	@Override
	public final void onIntent(final Intent intent)
	{
		final UserId userId = (UserId) intent.getSerializableExtra("userId");
		final boolean newUserSession = intent.getBooleanExtra("newUserSession", false);

		// Schedule asynchronous execution of this request.
		executor.postIncoming(new GrantRequestTask(this, userId, newUserSession));
	}

	/**
	 * The user leaves pendingTimeouts first, so a scheduled fallback cannot redeem a second grant.
	 */
	final void redeem(final UserId userId, final Grant grant)
	{
		Log.i(ServiceContainer.logTag, "Redeeming Grant, userId=" + userId);

		pendingTimeouts.remove(userId);

		// Either merchandise list may be null; only the SKUs are logged.
		if (grant.getVirtualCurrencyMerchandise() != null)
		{
			for (final VirtualCurrencyMerchandise merch : grant.getVirtualCurrencyMerchandise())
			{
				final String merchSku = merch.getSku();
				Log.i(ServiceContainer.logTag, "Grant VirtualCurrencyMerchandise sku="
						+ merchSku);
			}
		}

		if (grant.getInGameItemMerchandise() != null)
		{
			for (final InGameItemMerchandise merch : grant.getInGameItemMerchandise())
			{
				final String merchSku = merch.getSku();
				Log.i(ServiceContainer.logTag, "Grant InGameItemMerchandise sku=" + merchSku);
			}
		}

		// The row must be inserted before setRedeemed, which only updates an existing row.
		store.saveInitialGrant(userId, grant);
		store.setRedeemed(userId, true);

		final SRMessageHeader header =
				new SRMessageHeaderBuilder().withUserId(userId).build();
		final GrantRedeemedPayload payload = new GrantRedeemedPayload(grant);
		final GrantRedeemedEventBuilder eventBuilder = new
				GrantRedeemedEventBuilder().withPayload(payload);

		eventBuilder.withHeader(header);
		// The redeemed event goes to the server before the grant is posted to the client.
		executor.send(eventBuilder);
		postGrant(userId, grant);
	}

	/**
	 * Schedule delivery of a grant unavailable response to the client. This occurs if the grant
	 * has already been consumed, the client has specified that this session is not new, or no
	 * grant is available.
	 */
	final void postGrantUnavailable(final UserId userId)
	{
		final Runnable notifyTask = new GrantUnavailableTask(this, userId);

		// Listeners are notified on the main thread, not on the executor.
		executor.postToMainThread(notifyTask);
	}

	/**
	 * Common single point of entry for outgoing grants of all types.
	 * Schedules delivery of the grant to the client.
	 */
	final void postGrant(final UserId userId, final Grant grant)
	{
		final Runnable notifyTask = new GrantPostTask(this, userId, grant);

		executor.postToMainThread(notifyTask);
	}
}
