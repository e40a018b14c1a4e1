/*
 * Runnable posted by PurchaseNotifier.handle so that returned-purchase listeners are notified on
 * the notifier's Handler thread.
 */
package unnamed;

import com.dormevo.messages.event.PurchaseReturnedEvent;

final class ReturnedEventTask implements Runnable {
	final PurchaseNotifier owner;
	final PurchaseReturnedEvent event;

	ReturnedEventTask(PurchaseNotifier owner, PurchaseReturnedEvent event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public final void run() {
		owner.notifyReturned(event);
	}
}
