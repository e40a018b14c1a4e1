/*
 * Builds a WalletImpl whose message station's outgoing thread is blocked by a latch, so wallet
 * calls queue in order before any of them runs. Outgoing wallet events and listener callbacks go
 * into one list. The test buys 1 gold with listeners it removes before the thread is released, and
 * expects only the outgoing decrease event with outcome ISF.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.WalletDecreaseListener;
import com.dormevo.api.WalletDecreaseReceipt;
import com.dormevo.api.WalletIncreaseReceipt;
import com.dormevo.api.WalletListener;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.handler.NoopHandler;
import com.dormevo.messages.payload.UserId;
import com.squareup.tape.InMemoryObjectQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class WalletImplTest {
    private final ReferenceCode gold = new ReferenceCode("gold");
    /**
     * Written from the station's thread and read by the test, hence a thread-safe list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();
    private AndroidMessageStation station;
    /**
     * The latch of the last wallet built, which settle counts down.
     */
    private CountDownLatch hold;

    /**
     * A wallet over the same database file each time, with the sent wallet events recorded. Its
     * thread is held until settle, so the calls queue in order before any of them runs.
     */
    private WalletImpl newWallet() {
        MessageProcessor processor = new MessageProcessor(new HashSet<MessageDecorator>());
        station = new AndroidMessageStation(new InMemoryObjectQueue<SRMessageBuilder>(),
                new InMemoryObjectQueue<SRMessage<?>>(), new InMemoryObjectQueue<SRMessage<?>>(),
                processor, RuntimeEnvironment.getApplication(), Looper.getMainLooper());
        station.start();
        // Only the two completed-currency events are overridden; each records the signed amount
        // and the outcome.
        station.addOutgoingHandler(new NoopHandler() {
            @Override
            public void handle(CurrencyIncreaseCompletedEvent e) {
                heard.add("event +" + e.getPayload().getAmount() + " " + e.getPayload().getOutcome());
            }

            @Override
            public void handle(CurrencyDecreaseCompletedEvent e) {
                heard.add("event -" + e.getPayload().getAmount() + " " + e.getPayload().getOutcome());
            }
        });
        // Also kept in a local because the lambda below needs an effectively final variable.
        CountDownLatch held = hold = new CountDownLatch(1);
        // Posted first, this task blocks the station's thread, so the work the wallet queues there
        // waits behind it.
        station.postOutgoing(() -> { try { held.await(); } catch (InterruptedException e) { } });
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "wallet-test.db", 1);
        return new WalletImpl(new WalletService(db, station, processor), new UserId("u1"));
    }

    /** Waits for the wallet tasks, then for the event sends they queued. */
    private void settle() throws InterruptedException {
        hold.countDown();
        // Two markers are needed. The first runs after the wallet tasks queued ahead of it, but
        // those tasks may post event sends behind it. The second marker is posted only after the
        // first has run, so it waits for those sends too.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            station.postOutgoing(done::countDown);
            done.await();
        }
    }

    /**
     * Each callback records its name and the balance; the test expects none of them.
     */
    private final WalletListener recorder = new WalletListener() {
        public void onBalance(ReferenceCode id, int balance) { heard.add("balance " + balance); }
        public void onIncreased(ReferenceCode id, int balance, WalletIncreaseReceipt r) { heard.add("increased " + balance); }
        public void onDecreased(ReferenceCode id, int balance, WalletDecreaseReceipt r) { heard.add("decreased " + balance); }
        public void onIncreaseFailed(ReferenceCode id, int balance, WalletIncreaseReceipt r) { heard.add("increase failed " + balance); }
        public void onDecreaseFailed(ReferenceCode id, int balance, WalletDecreaseReceipt r) { heard.add("decrease failed " + balance); }
    };

    @Test
    public void aRemovedListenerHearsNothing() throws Exception {
        WalletImpl wallet = newWallet();
        wallet.requestWalletUpdates(recorder);
        // Both outcomes record the same word, so any receipt at all would show in the list.
        WalletDecreaseListener receipts = new WalletDecreaseListener() {
            public void onSuccess(ReferenceCode id, int balance, WalletDecreaseReceipt r) { heard.add("receipt"); }
            public void onFailure(ReferenceCode id, int balance, WalletDecreaseReceipt r) { heard.add("receipt"); }
        };
        // The wallet's thread is held, so the removals land before the purchase's result.
        wallet.purchase(gold, 1, "sword", receipts);
        wallet.removeDecreaseReceiptUpdates(receipts);
        wallet.removeWalletUpdates(recorder);
        settle();
        // With both listeners removed, the event is all that remains; a receipt, "decrease failed"
        // or "balance" entry fails the test.
        assertEquals(Arrays.asList("event -1 ISF"), heard);
    }
}
