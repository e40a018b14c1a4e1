/*
 * Checks the wallet's balance events, which go to the caller's callback and to the balance
 * listener. It also covers failures for a zero amount and for spends past the balance, reasons
 * rejected at the call, results that pile up before the engine runs, and balances read back after
 * a restart. heard turns every balance event into one comparable string. Waiting goes through the
 * base class's waitFor, except in one test that polls the backend without running the engine.
 */
package com.dormevo.plugin;

import com.dormevo.api.WalletDecreaseOutcome;
import com.dormevo.api.WalletIncreaseOutcome;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class WalletTest extends EngineTestBase {

    private DormeVoWallet start(String userId) {
        engine.initPricing(userId, false);
        engine.wallet.initWallet();
        // isInited must already be true when initWallet returns.
        assertTrue(engine.wallet.isInited);
        return engine.wallet;
    }

    /** Waits for n balance events, then lists them all as "pointer event balance amount item". */
    private List<String> heard(int n) {
        assertTrue(waitFor(() -> engine.events("DispatchBalanceEvent").size() >= n));
        List<String> heard = new ArrayList<String>();
        for (BalanceEvent e : engine.<BalanceEvent>events("DispatchBalanceEvent")) {
            // The first ten characters of eventName are dropped, so each entry shows only the part
            // that differs, such as INCREASED_BALANCE. An event without an item ends in a bare
            // space.
            heard.add(e.callbackId + " " + e.eventName.substring(10) + " " + e.balance + " " + e.amount + " " + e.itemReceipt);
        }
        return heard;
    }

    @Test
    public void increaseDecreaseAndBalanceReachTheCallerAndEveryBalanceListenerUntilItIsRemoved() {
        DormeVoWallet wallet = start("wallet-1");
        wallet.setBalanceListener(9);
        wallet.increaseWallet("gold", 10, "Purchase", 1);
        // Each heard call waits for the last call's pair of events, one for the caller and one for
        // listener 9, before the next call is made, so their order in the final list is fixed.
        heard(2);
        wallet.decreaseWallet("gold", 4, "spend", 2);
        heard(4);
        // An amount of 0 fails, so the balance stays at 6 (10 − 4) and the backend gets an
        // increase result with outcome INVALID_AMOUNT.
        wallet.increaseWallet("gold", 0, "grant", 3);
        heard(6);
        // The balance request reaches only the listener, hence the single 9 BALANCE entry at the
        // end.
        wallet.requestWalletBalance("gold");
        assertEquals(asList("1 INCREASED_BALANCE 10 10 ", "9 INCREASED_BALANCE 10 10 ",
                "2 DECREASED_BALANCE 6 4 ", "9 DECREASED_BALANCE 6 4 ",
                "3 INCREASED_FAILED_BALANCE 6 0 ", "9 INCREASED_FAILED_BALANCE 6 0 ", "9 BALANCE 6 0 "), heard(7));
        assertTrue(waitFor(() -> backend.received(CurrencyIncreaseCompletedEvent.class).size() == 2
                && backend.received(CurrencyDecreaseCompletedEvent.class).size() == 1));
        assertEquals(WalletIncreaseOutcome.INVALID_AMOUNT,
                backend.received(CurrencyIncreaseCompletedEvent.class).get(1).getPayload().getOutcome());
        assertEquals(6, backend.received(CurrencyDecreaseCompletedEvent.class).get(0).getPayload().getBalance().intValue());

        wallet.removeBalanceListener(9);
        // Callback 0 and the removed listener 9 hear nothing, so the list stays at 7 until
        // listener 8 is set. Waiting for the third increase result at the backend ensures the
        // balance is 7 (6 + 1) before it is requested.
        wallet.increaseWallet("gold", 1, "grant", 0);
        assertTrue(waitFor(() -> backend.received(CurrencyIncreaseCompletedEvent.class).size() == 3));
        wallet.setBalanceListener(8);
        wallet.requestWalletBalance("gold");
        List<String> heard = heard(8);
        assertEquals(asList("8 BALANCE 7 0 "), heard.subList(7, heard.size()));
    }

    @Test
    public void resultsThatArriveBeforeTheEngineThreadRunsKeepTheirOwnAmounts() throws Exception {
        DormeVoWallet wallet = start("wallet-4");
        wallet.setBalanceListener(9);
        wallet.increaseWallet("gold", 10, "grant", 1);
        wallet.increaseWallet("gold", 5, "grant", 1);
        wallet.walletPurchase("gold", 4, "sword", 1);
        // The engine thread (the main looper here) is not run until all three results are in.
        for (int i = 0; i < 300 && backend.received(CurrencyDecreaseCompletedEvent.class).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(asList("1 INCREASED_BALANCE 10 10 ", "9 INCREASED_BALANCE 10 10 ",
                "1 INCREASED_BALANCE 15 5 ", "9 INCREASED_BALANCE 15 5 ",
                "1 DECREASED_BALANCE 11 4 sword", "9 DECREASED_BALANCE 11 4 sword"), heard(6));
    }

    @Test
    public void aSpendPastTheBalanceFailsWithIsfAndAnUnknownReasonIsRejected() {
        DormeVoWallet wallet = start("wallet-2");
        // Starting from 5, the spend of 8 and the decrease of 6 both fail and leave the balance
        // unchanged, while the spend of 3 leaves 2. The backend gets all three results, the first
        // marked ISF.
        wallet.setBalance("gold", 5);
        wallet.walletPurchase("gold", 8, "sword", 1);
        wallet.decreaseWallet("gold", 6, "gift", 2);
        wallet.walletPurchase("gold", 3, "shield", 3);
        // For these reasons decreaseWallet throws IllegalArgumentException at the call, so nothing
        // is sent and only the three results above reach the backend; gift passes the same check.
        for (String reason : asList("theft", "purchase")) {
            try {
                wallet.decreaseWallet("gold", 1, reason, 4);
                fail(reason);
            } catch (IllegalArgumentException expected) {
            }
        }
        assertTrue(waitFor(() -> backend.received(CurrencyDecreaseCompletedEvent.class).size() == 3));
        assertEquals(WalletDecreaseOutcome.ISF,
                backend.received(CurrencyDecreaseCompletedEvent.class).get(0).getPayload().getOutcome());
        wallet.setBalanceListener(9);
        wallet.requestWalletBalance("gold");
        assertEquals(asList("1 DECREASED_FAILED_BALANCE 5 8 sword", "2 DECREASED_FAILED_BALANCE 5 6 ",
                "3 DECREASED_BALANCE 2 3 shield", "9 BALANCE 2 0 "), heard(4));
    }

    @Test
    public void balancesAndCharacterStatsAreReadBackInANewSession() throws Exception {
        // XP and health are wallet currencies, SR_XP and SR_HEALTH. The gold increase plus the
        // +30, −5 and +3 changes give three increase results and one decrease result at the
        // backend. After the restart they read 7, 25 (30 − 5) and 3.
        start("wallet-3").increaseWallet("gold", 7, "grant", 0);
        DormeVoCharacterProfile profile = DormeVoCharacterProfile.getInstance();
        profile.increaseUserXP(30);
        profile.decreaseUserXP(5);
        profile.increaseUserHealth(3);
        assertTrue(waitFor(() -> backend.received(CurrencyIncreaseCompletedEvent.class).size() == 3
                && backend.received(CurrencyDecreaseCompletedEvent.class).size() == 1));
        stopEngine();
        startEngine();

        DormeVoWallet wallet = start("wallet-3");
        wallet.setBalanceListener(9);
        wallet.requestWalletBalance("gold");
        wallet.requestWalletBalance("SR_XP");
        wallet.requestWalletBalance("SR_HEALTH");
        assertEquals(asList("9 BALANCE 7 0 ", "9 BALANCE 25 0 ", "9 BALANCE 3 0 "), heard(3));
    }
}
