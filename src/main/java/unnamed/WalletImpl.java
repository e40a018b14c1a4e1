/*
 * Gives one user's wallet operations an asynchronous API. Every call is posted to the station's
 * outgoing side, and there WalletService reads or changes the stored balance and sends the event.
 * Results go to an optional per-call listener, if it is still registered, and then to every wallet
 * listener. The three listener sets are the only mutable state shared between the caller's thread
 * and the posted tasks.
 */
package unnamed;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.Wallet;
import com.dormevo.api.WalletDecreaseListener;
import com.dormevo.api.WalletDecreaseOutcome;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletDecreaseReceipt;
import com.dormevo.api.WalletIncreaseListener;
import com.dormevo.api.WalletIncreaseOutcome;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.api.WalletIncreaseReceipt;
import com.dormevo.api.WalletListener;
import com.dormevo.messages.payload.DecreaseReceiptPayload;
import com.dormevo.messages.payload.IncreaseReceiptPayload;
import com.dormevo.messages.payload.UserId;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Default implementation of {@link Wallet} for one user.
 * 
 * Each call is posted as a task through the service's station; the task reads or changes the balance
 * through the WalletService, then tells the listeners from the station's outgoing thread.
 */
public final class WalletImpl implements Wallet {

	/**
	 * The station comes from the service, so tasks run where WalletService sends its events.
	 */
	public WalletImpl(WalletService service, UserId userId) {
		this.service = service;
		this.station = service.station;
		this.userId = userId;
	}

	@Override
	public void requestBalance(final ReferenceCode currencyID) {
		// Reads the balance when the task runs, not when the call is made; an unknown currency
		// reports 0.
		station.postOutgoing(new Runnable() {
			@Override
			public void run() {
				int balance = service.balance(userId, currencyID);
				for (WalletListener listener : walletListeners) {
					listener.onBalance(currencyID, balance);
				}
			}
		});
	}

	@Override
	public void setBalance(final ReferenceCode currencyID, final int balance) {
		// Stores the given balance without a completed event, and echoes that same value to the
		// wallet listeners.
		station.postOutgoing(new Runnable() {
			@Override
			public void run() {
				service.setBalance(userId, currencyID, balance);
				for (WalletListener listener : walletListeners) {
					listener.onBalance(currencyID, balance);
				}
			}
		});
	}

	@Override
	public void increase(ReferenceCode currencyID, int amount, WalletIncreaseReason reason) {
		// With no per-call listener, only wallet listeners hear the result.
		increase(currencyID, amount, reason, null);
	}

	@Override
	public void increase(final ReferenceCode currencyID, final int amount, final WalletIncreaseReason reason,
			final WalletIncreaseListener listener) {
		if (listener != null) {
			// Registered before the task is posted, so that a removal made in between can stop the
			// callback.
			increaseListeners.add(listener);
		}
		station.postOutgoing(new Runnable() {
			@Override
			public void run() {
				IncreaseReceiptPayload payload = service.increase(userId, currencyID, amount, reason);
				// The receipt holds only the requested amount; the new balance is passed next to
				// it.
				WalletIncreaseReceipt receipt = new WalletIncreaseReceipt(amount);
				int balance = payload.getBalance();
				// Any outcome other than SUCCESS takes the failure path. Example: balance 10 and
				// increase 5 gives onSuccess with 15, while an amount of 0 gives onFailure with
				// 10.
				boolean success = payload.getOutcome() == WalletIncreaseOutcome.SUCCESS;
				// A listener removed before this runs hears nothing.
				if (listener != null && increaseListeners.contains(listener)) {
					if (success) {
						listener.onSuccess(currencyID, balance, receipt);
					} else {
						listener.onFailure(currencyID, balance, receipt);
					}
				}
				for (WalletListener walletListener : walletListeners) {
					if (success) {
						walletListener.onIncreased(currencyID, balance, receipt);
					} else {
						walletListener.onIncreaseFailed(currencyID, balance, receipt);
					}
				}
			}
		});
	}

	@Override
	public void decrease(ReferenceCode currencyID, int amount, WalletDecreaseReason reason) {
		// A decrease with no item name and no listener.
		decrease(currencyID, amount, reason, null, null);
	}

	@Override
	public void decrease(ReferenceCode currencyID, int amount, WalletDecreaseReason reason,
			WalletDecreaseListener listener) {
		decrease(currencyID, amount, reason, null, listener);
	}

	@Override
	public void purchase(ReferenceCode currencyID, int amount, String itemName) {
		// A purchase is a SPEND decrease that records the item name.
		decrease(currencyID, amount, WalletDecreaseReason.SPEND, itemName, null);
	}

	@Override
	public void purchase(ReferenceCode currencyID, int amount, String itemName,
			WalletDecreaseListener listener) {
		decrease(currencyID, amount, WalletDecreaseReason.SPEND, itemName, listener);
	}

	@Override
	public void requestWalletUpdates(WalletListener listener) {
		// Null is ignored, and the set holds the same listener only once.
		if (listener != null) {
			walletListeners.add(listener);
		}
	}

	@Override
	public void removeWalletUpdates(WalletListener listener) {
		// Tasks already posted skip a listener removed here, because they iterate the set as it
		// stands when they run.
		walletListeners.remove(listener);
	}

	@Override
	public void removeIncreaseReceiptUpdates(WalletIncreaseListener listener) {
		increaseListeners.remove(listener);
	}

	@Override
	public void removeDecreaseReceiptUpdates(WalletDecreaseListener listener) {
		decreaseListeners.remove(listener);
	}

	// ---- PRIVATE IMPLEMENTATION ----

	private void decrease(final ReferenceCode currencyID, final int amount, final WalletDecreaseReason reason,
			final String itemName, final WalletDecreaseListener listener) {
		if (listener != null) {
			decreaseListeners.add(listener);
		}
		station.postOutgoing(new Runnable() {
			@Override
			public void run() {
				DecreaseReceiptPayload payload = service.decrease(userId, currencyID, amount, reason, itemName);
				// The item name is null for plain decreases.
				WalletDecreaseReceipt receipt = new WalletDecreaseReceipt(amount, itemName);
				int balance = payload.getBalance();
				boolean success = payload.getOutcome() == WalletDecreaseOutcome.SUCCESS;
				if (listener != null && decreaseListeners.contains(listener)) {
					if (success) {
						listener.onSuccess(currencyID, balance, receipt);
					} else {
						listener.onFailure(currencyID, balance, receipt);
					}
				}
				for (WalletListener walletListener : walletListeners) {
					if (success) {
						walletListener.onDecreased(currencyID, balance, receipt);
					} else {
						walletListener.onDecreaseFailed(currencyID, balance, receipt);
					}
				}
			}
		});
	}

	private final WalletService service;
	private final AndroidMessageStation station;
	private final UserId userId;
	// Written by the caller's thread and read by the tasks.
	private final Set<WalletListener> walletListeners = new CopyOnWriteArraySet<WalletListener>();
	/**
	 * Per-call listeners are added by increase or decrease, and only the remove methods take them
	 * out.
	 */
	private final Set<WalletIncreaseListener> increaseListeners = new CopyOnWriteArraySet<WalletIncreaseListener>();
	private final Set<WalletDecreaseListener> decreaseListeners = new CopyOnWriteArraySet<WalletDecreaseListener>();
}
