package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dormevo.api.Grant;
import com.dormevo.api.GrantListener;
import com.dormevo.api.GrantProvider;
import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Grant provider that sends grant request and consume intents to the pricing service
 * and notifies its registered grant listeners.
 */
public final class PricingGrantProvider implements GrantProvider
{
	/** The registered grant listeners. */
	private final List<GrantListener> listeners;

	/** The current request context. */
	private final RequestContext requestContext;

	/** True for new session. Defaults to false. */
	private boolean newUserSession;

	public PricingGrantProvider(final UserId userId, final Context context)
	{
		requestContext = new RequestContext(context, userId);
		// Iteration runs over a snapshot, so a listener added or removed during notification does
		// not disturb the loop.
		listeners = new CopyOnWriteArrayList<GrantListener>();
	}

	/**
	 * Each call adds the listener again, so a listener passed twice is notified twice.
	 */
	@Override
	public final void requestGrant(final GrantListener listener)
	{
		// For every call to request grant, add the provided listener for notification
		// of server and timed out grants.
		listeners.add(listener);

		// Get the stored context for this grant request and notify the service
		// that a new grant is required.
		final RequestContext context = requestContext;
		// The flag is read at request time. With false, GrantRequestTask answers grant unavailable
		// unless a grant or timeout already exists.
		final Intent intent = PricingService.createIntent(context.context,
				PricingService.ACTION_REQUEST_GRANT);

		intent.putExtra("userId", context.userId);
		intent.putExtra("newUserSession", newUserSession);

		context.context.startService(intent);
	}

	@Override
	public final void removeGrantListener(final GrantListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public final void consume(final Grant grant)
	{
		// Consumption is recorded for the request context's user.
		final RequestContext context = requestContext;
		final Intent intent = PricingService.createIntent(context.context,
				PricingService.ACTION_CONSUME_GRANT);

		intent.putExtra("userId", context.userId);

		context.context.startService(intent);
	}

	/**
	 * Notifies the stored listeners of the finalized grant.
	 */
	final void notifyGrant(final Grant grant)
	{
		for (final GrantListener listener : listeners)
		{
			listener.onGrant(grant);
		}
	}

	/**
	 * Notifies the stored listeners that no grant is available to them.
	 */
	final void notifyGrantUnavailable()
	{
		for (final GrantListener listener : listeners)
		{
			listener.onGrantUnavailable();
		}
	}

	/**
	 * Must be set before requestGrant for the value to go out with that request.
	 */
	public final void setNewUserSession(boolean newUserSession)
	{
		this.newUserSession = newUserSession;
	}
}
