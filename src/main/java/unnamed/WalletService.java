/*
 * Holds every user's currency balances in the wallet table, one row per user and currency, and
 * turns each change into a receipt and a completed event. The single-change methods used by
 * WalletImpl publish their event at once. The list methods used for merchandise only return their
 * events for the caller to publish. Reads and writes all hold this object's lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.api.WalletDecreaseOutcome;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletIncreaseOutcome;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.event.builder.CurrencyDecreaseCompletedEventBuilder;
import com.dormevo.messages.event.builder.CurrencyIncreaseCompletedEventBuilder;
import com.dormevo.messages.payload.DecreaseReceiptPayload;
import com.dormevo.messages.payload.IncreaseReceiptPayload;
import com.dormevo.messages.payload.UserId;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the balances of every user in the wallet table, one row per user and currency, and
 * builds the completed event of each change. A currency with no row has balance 0. A change of 0
 * or less fails with INVALID_AMOUNT, and a decrease past the balance fails with ISF; a failed
 * change leaves the balance and still has its event.
 */
public final class WalletService {
	/**
	 * The processor builds and stamps the events, and the station queues them for sending.
	 */
	public WalletService(SQLiteOpenHelper dbHelper, AndroidMessageStation station, MessageProcessor processor) {
		this.dbHelper = dbHelper;
		this.station = station;
		this.processor = processor;
	}

	/**
	 * Credits each merchandise's currency. The events are built as children of the parent and
	 * returned unsent, for publish.
	 */
	public final List<CurrencyIncreaseCompletedEvent> increase(UserId userId,
			List<VirtualCurrencyMerchandise> merchandiseList, WalletIncreaseReason reason, SRMessage<?> parent) {
		List<CurrencyIncreaseCompletedEvent> events = new ArrayList<>();
		for (VirtualCurrencyMerchandise merchandise : merchandiseList) {
			CurrencyIncreaseCompletedEventBuilder builder = new CurrencyIncreaseCompletedEventBuilder();
			builder.withPayload(credit(userId, merchandise.getReferenceCode(),
					merchandise.getAmount().intValue(), reason));
			// Built as a child of the parent message instead of carrying its own user header.
			events.add(processor.buildChild(builder, parent));
		}
		return events;
	}

	/**
	 * Takes each merchandise's currency back. The events are returned unsent, for publish.
	 */
	public final List<CurrencyDecreaseCompletedEvent> decrease(UserId userId,
			List<VirtualCurrencyMerchandise> merchandiseList, WalletDecreaseReason reason) {
		// There is no parent here; each event gets a plain user header, and the item name is null.
		// An ISF on one item does not stop the others.
		List<CurrencyDecreaseCompletedEvent> events = new ArrayList<>();
		for (VirtualCurrencyMerchandise merchandise : merchandiseList) {
			events.add(decreaseEvent(userId, debit(userId, merchandise.getReferenceCode(),
					merchandise.getAmount().intValue(), reason, null)));
		}
		return events;
	}

	/**
	 * Queues the event for the server.
	 */
	public final void publish(SRMessage<?> event) {
		station.enqueueMessage(event);
	}

	/**
	 * One increase for WalletImpl: stored, and its event sent.
	 */
	final IncreaseReceiptPayload increase(UserId userId, ReferenceCode currency, int amount,
			WalletIncreaseReason reason) {
		// The header carries only the user; the processor fills in the rest when it builds the
		// message.
		IncreaseReceiptPayload receipt = credit(userId, currency, amount, reason);
		CurrencyIncreaseCompletedEventBuilder builder = new CurrencyIncreaseCompletedEventBuilder();
		builder.withHeader(new SRMessageHeaderBuilder().withUserId(userId).build());
		builder.withPayload(receipt);
		publish(processor.buildMessage(builder));
		return receipt;
	}

	/**
	 * One decrease for WalletImpl: stored, and its event sent.
	 */
	final DecreaseReceiptPayload decrease(UserId userId, ReferenceCode currency, int amount,
			WalletDecreaseReason reason, String itemName) {
		DecreaseReceiptPayload receipt = debit(userId, currency, amount, reason, itemName);
		publish(decreaseEvent(userId, receipt));
		return receipt;
	}

	/**
	 * A missing row reads as 0, so a currency never touched starts empty.
	 */
	final synchronized int balance(UserId userId, ReferenceCode currency) {
		Cursor cursor = dbHelper.getReadableDatabase().query("wallet", new String[] { "balance" },
				"userId=? AND currencyId=?", new String[] { userId.getValue(), currency.getValue() },
				null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * An upsert that accepts any int, including a negative one; no event is sent from here.
	 */
	final synchronized void setBalance(UserId userId, ReferenceCode currency, int balance) {
		ContentValues cv = new ContentValues();
		cv.put("userId", userId.getValue());
		cv.put("currencyId", currency.getValue());
		cv.put("balance", balance);
		dbHelper.getWritableDatabase().insertWithOnConflict("wallet", null, cv,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	// ---- PRIVATE IMPLEMENTATION ----

	// Synchronized with balance and setBalance, so the incoming handlers and the wallets' tasks
	// never interleave a read and its write.
	private synchronized IncreaseReceiptPayload credit(UserId userId, ReferenceCode currency, int amount,
			WalletIncreaseReason reason) {
		// Example: balance 7, amount 3 gives 10 and SUCCESS. An amount of 0 or -2 leaves 7 and
		// gives INVALID_AMOUNT. The receipt always repeats the requested amount.
		int balance = balance(userId, currency);
		WalletIncreaseOutcome outcome = WalletIncreaseOutcome.INVALID_AMOUNT;
		if (amount > 0) {
			balance += amount;
			setBalance(userId, currency, balance);
			outcome = WalletIncreaseOutcome.SUCCESS;
		}
		return new IncreaseReceiptPayload(currency, amount, balance, reason, outcome);
	}

	/**
	 * The amount is checked before the balance, so a negative amount reports INVALID_AMOUNT even
	 * when funds are short. Example: balance 7 and amount 9 gives ISF at 7, while amount 7 gives
	 * SUCCESS at 0.
	 */
	private synchronized DecreaseReceiptPayload debit(UserId userId, ReferenceCode currency, int amount,
			WalletDecreaseReason reason, String itemName) {
		int balance = balance(userId, currency);
		WalletDecreaseOutcome outcome;
		if (amount <= 0) {
			outcome = WalletDecreaseOutcome.INVALID_AMOUNT;
		} else if (amount > balance) {
			outcome = WalletDecreaseOutcome.ISF;
		} else {
			balance -= amount;
			setBalance(userId, currency, balance);
			outcome = WalletDecreaseOutcome.SUCCESS;
		}
		return new DecreaseReceiptPayload(currency, amount, balance, reason, itemName, outcome);
	}

	/**
	 * Shared by both decrease paths; the event is built but not queued, so the caller decides
	 * whether to publish.
	 */
	private CurrencyDecreaseCompletedEvent decreaseEvent(UserId userId, DecreaseReceiptPayload receipt) {
		CurrencyDecreaseCompletedEventBuilder builder = new CurrencyDecreaseCompletedEventBuilder();
		builder.withHeader(new SRMessageHeaderBuilder().withUserId(userId).build());
		builder.withPayload(receipt);
		return processor.buildMessage(builder);
	}

	private final SQLiteOpenHelper dbHelper;
	/**
	 * Package-visible so WalletImpl can post its tasks on the same station.
	 */
	final AndroidMessageStation station;
	private final MessageProcessor processor;
}
