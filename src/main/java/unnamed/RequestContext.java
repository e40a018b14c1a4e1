package unnamed;

import android.content.Context;

import com.dormevo.messages.payload.UserId;

/**
 * Context of a pending grant request. This is stored in the grant provider and used when
 * activating the grant services.
 */
final class RequestContext
{
	/** The current context. */
	Context context;

	/** The current userId for this grant. */
	UserId userId;

	/**
	 * The provider sends userId with every intent and uses context to start the service.
	 */
	RequestContext(Context context, UserId userId) {
		this.context = context;
		this.userId = userId;
	}
}
