/*
 * Processes return and repudiation commands in the same order. It collects the slot's virtual
 * currency merchandise, debits the user's wallet with the matching reason and publishes each
 * decrease event. It then builds an event carrying the command's payload unchanged, dispatches it
 * to the user's session handler and enqueues it on the message bus.
 */
package unnamed;

import android.util.Log;

import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.messages.command.RepudiatePurchaseCommand;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.PurchaseRepudiatedEvent;
import com.dormevo.messages.event.PurchaseReturnedEvent;
import com.dormevo.messages.event.ReturnPurchaseCommand;
import com.dormevo.messages.event.builder.PurchaseRepudiatedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseReturnedEventBuilder;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.payload.UserId;

import java.util.List;

public final class ReturnRepudiateHandler extends NoopHandler {
	private final AndroidMessageStation eventBus;
	private final SessionRegistry userSessions;
	private final MessageProcessor eventFactory;
	private final WalletService wallet;

	public ReturnRepudiateHandler(AndroidMessageStation eventBus, SessionRegistry userSessions,
			MessageProcessor eventFactory, WalletService wallet) {
		this.eventBus = eventBus;
		this.userSessions = userSessions;
		this.eventFactory = eventFactory;
		this.wallet = wallet;
	}

	@Override
	public final void handle(ReturnPurchaseCommand command) {
		// Both the adjustment currency and the slot's own currency merchandise are debited.
		// In-game item adjustments are not passed to the wallet.
		List<VirtualCurrencyMerchandise> merchandiseList =
				MerchandiseSlots.getVirtualCurrencyMerchandise(command.getPayload().getSlot());
		UserId userId = command.getHeader().getUserId();
		Log.i(ServiceContainer.logTag, "Processing ReturnPurchaseCommand, userId=" + userId);
		// Reduce wallet balance (if necessary)
		WalletDecreaseReason reason = WalletDecreaseReason.RETURN;
		for (CurrencyDecreaseCompletedEvent e : wallet.decrease(userId, merchandiseList, reason)) {
			wallet.publish(e);
		}
		// Send PurchaseReturned event
		PurchaseReturnedEventBuilder builder = new PurchaseReturnedEventBuilder()
				.withPayload(command.getPayload());
		// The payload is passed on as received, so receivers see the same slot that was just
		// debited.
		PurchaseReturnedEvent event = eventFactory.buildChild(builder, command);
		// The event is dispatched directly to the user's session handler and is also enqueued on
		// the bus, so it reaches both.
		event.accept(userSessions.findSession(userId).getHandler());
		eventBus.enqueueMessage(event);
	}

	@Override
	public final void handle(RepudiatePurchaseCommand command) {
		List<VirtualCurrencyMerchandise> merchandiseList =
				MerchandiseSlots.getVirtualCurrencyMerchandise(command.getPayload().getSlot());
		UserId userId = command.getHeader().getUserId();
		Log.i(ServiceContainer.logTag, "Processing RepudiatePurchaseCommand, userId=" + userId);
		// Reduce wallet balance (if necessary)
		WalletDecreaseReason reason = WalletDecreaseReason.REPUDIATION;
		// Same steps as the return path, with the REPUDIATION reason so the two kinds of debit
		// stay distinct in the wallet.
		for (CurrencyDecreaseCompletedEvent e : wallet.decrease(userId, merchandiseList, reason)) {
			wallet.publish(e);
		}
		// Send PurchaseRepudiated event
		PurchaseRepudiatedEventBuilder builder = new PurchaseRepudiatedEventBuilder()
				.withPayload(command.getPayload());
		PurchaseRepudiatedEvent event = eventFactory.buildChild(builder, command);
		event.accept(userSessions.findSession(userId).getHandler());
		eventBus.enqueueMessage(event);
	}
}
