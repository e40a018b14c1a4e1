/*
 * Keeps three listener lists, for delivered, returned and repudiated purchases, and passes events
 * on to them. Returned and repudiated events arrive through the handle methods, which post a task
 * to the Android Handler so that notifyReturned or notifyRepudiated runs later on that handler's
 * thread. Deliveries are pushed in by callers of notifyDelivered. Apart from the constructor,
 * every method that reads or changes a list is synchronized on this object, so registrations and
 * notifications do not interleave.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseDeliveredListener;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.PurchaseNotificationService;
import com.dormevo.api.PurchaseRepudiationListener;
import com.dormevo.api.PurchaseReturnedListener;
import com.dormevo.messages.event.PurchaseRepudiatedEvent;
import com.dormevo.messages.event.PurchaseReturnedEvent;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.payload.UserId;
import com.dormevo.service.PricingService;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseNotifier extends NoopHandler implements PurchaseNotificationService {
	private final Handler handler;
	private final List<PurchaseDeliveredListener> deliveredListeners;
	private final List<PurchaseReturnedListener> returnedListeners;
	private final List<PurchaseRepudiationListener> repudiationListeners;
	private final UserId userId;

	public PurchaseNotifier(Handler handler, UserId userId) {
		this.handler = handler;
		this.userId = userId;
		this.deliveredListeners = new ArrayList<>();
		this.returnedListeners = new ArrayList<>();
		this.repudiationListeners = new ArrayList<>();
	}

	@Override
	public final void handle(PurchaseReturnedEvent event) {
		// The listeners are not called here. ReturnedEventTask calls back into notifyReturned when
		// the handler runs it.
		handler.post(new ReturnedEventTask(this, event));
	}

	synchronized void notifyReturned(PurchaseReturnedEvent event) {
		for (PurchaseReturnedListener listener : returnedListeners) {
			// A new Purchase is built from the event's slot for each listener, so listeners never
			// share one instance.
			PurchaseId purchaseId = event.getPayload().getPurchaseId();
			listener.onPurchaseReturned(event.getPayload().getReason(),
					MerchandiseSlots.buildPurchase(purchaseId, event.getPayload().getSlot()));
		}
	}

	@Override
	public final void handle(PurchaseRepudiatedEvent event) {
		handler.post(new RepudiatedEventTask(this, event));
	}

	synchronized void notifyRepudiated(PurchaseRepudiatedEvent event) {
		for (PurchaseRepudiationListener listener : repudiationListeners) {
			PurchaseId purchaseId = event.getPayload().getPurchaseId();
			listener.onPurchaseRepudiated(event.getPayload().getReason(),
					MerchandiseSlots.buildPurchase(purchaseId, event.getPayload().getSlot()));
		}
	}

	/**
	 * Registering a delivered listener also starts the pricing service with a deliverAll command
	 * for this notifier's user. The listener is already in the list before that command is sent.
	 */
	@Override
	public final synchronized void requestDeliveredUpdates(PurchaseDeliveredListener listener) {
		// add delivered listener
		deliveredListeners.add(listener);
		// deliver all outstanding purchases
		PurchaseDeliveryManager publisher = ServiceContainer.getInstance().getEventPublisher();
		// The Android context comes from the delivery manager held by the ServiceContainer
		// singleton. The userId extra is the one given to the constructor, not one tied to the
		// listener.
		ContextHolder contextHolder = publisher.context;
		Intent intent = PricingService.createIntent(contextHolder.context, PricingService.DELIVERY_COMMAND_CLASS);
		intent.putExtra("command", "deliverAll");
		intent.putExtra("userId", userId);
		contextHolder.context.startService(intent);
	}

	@Override
	public final synchronized void removeDeliveredUpdates(PurchaseDeliveredListener listener) {
		// remove delivered listeners
		deliveredListeners.remove(listener);
	}

	@Override
	public final synchronized void requestPurchaseReturnedUpdates(PurchaseReturnedListener listener) {
		returnedListeners.add(listener);
	}

	/**
	 * ArrayList.remove drops only the first equal entry, so a listener registered twice stays
	 * registered until it is removed twice.
	 */
	@Override
	public final synchronized void removePurchaseReturnedUpdates(PurchaseReturnedListener listener) {
		returnedListeners.remove(listener);
	}

	@Override
	public final synchronized void requestRepudiationUpdates(PurchaseRepudiationListener listener) {
		repudiationListeners.add(listener);
	}

	@Override
	public final synchronized void removeRepudiationUpdates(PurchaseRepudiationListener listener) {
		repudiationListeners.remove(listener);
	}

	/**
	 * True while at least one delivered listener is registered.
	 */
	public final synchronized boolean hasDeliveredListeners() {
		return !deliveredListeners.isEmpty();
	}

	/**
	 * Every registered listener receives the same purchase, JSON and signature, in registration
	 * order. With no listeners the delivery is only logged, using the userId argument, which can
	 * differ from this notifier's own userId field.
	 */
	public final synchronized void notifyDelivered(Purchase purchase, UserId userId,
			String purchaseDataJson, String signature) {
		if (!deliveredListeners.isEmpty()) {
			for (PurchaseDeliveredListener listener : deliveredListeners) {
				listener.onPurchaseDelivered(purchase, purchaseDataJson, signature);
			}
		} else {
			Log.i(ServiceContainer.logTag, "No PurchasDeliveredListener" +
					" for userId=" + userId);
		}
	}
}
