/*
 * Runnable posted by PurchaseNotifier.handle so that repudiation listeners are notified on the
 * notifier's Handler thread.
 */
package unnamed;

import com.dormevo.messages.event.PurchaseRepudiatedEvent;

final class RepudiatedEventTask implements Runnable {
	final PurchaseNotifier owner;
	final PurchaseRepudiatedEvent event;

	RepudiatedEventTask(PurchaseNotifier owner, PurchaseRepudiatedEvent event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public final void run() {
		owner.notifyRepudiated(event);
	}
}
