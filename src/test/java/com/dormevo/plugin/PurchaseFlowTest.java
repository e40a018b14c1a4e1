/*
 * Runs the payment-wall purchase path end to end. openStore opens the store wall, buy drives
 * Play's buy screen for a slot, and answer hands the screen's result back to the plugin and waits
 * for the matching purchase event. The tests then look at purchase events by name, at balance
 * events through gems, and at the messages the backend got. JUnit runs the base class's Before
 * method first, so the engine and backend already exist when openStore starts.
 */
package com.dormevo.plugin;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingStandIn;
import com.dormevo.api.PurchaseId;
import com.dormevo.backend.PricingBackend;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.event.PaymentWallClosedEvent;
import com.dormevo.messages.event.PaymentWallViewedEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying through the payment wall as the engine does it, with the Play and backend stand-ins. */
public class PurchaseFlowTest extends EngineTestBase {

    @Before
    public void openStore() throws Exception {
        BillingStandIn.install(RuntimeEnvironment.getApplication());
        engine.initPricing("player-1", false);
        engine.purchase.initPurchasing();
        engine.purchase.setPaymentWallSlotListener(1);
        engine.purchase.setAdListener(1);
        // The test waits for an ad naming the store package before starting that package's flow.
        // It then waits for the first purchase event, which the tests read through last.
        assertTrue(waitFor(() -> engine.<PaymentWallAdEvent>events("DispatchPaymentWallAdEvent").stream()
                .anyMatch(ad -> ad.paymentWallPackageId.equals("store"))));
        engine.purchase.startPurchaseFlow("store", 1, null);
        assertTrue(waitFor(() -> last() != null));
    }

    private PurchaseEvent last() {
        List<PurchaseEvent> events = engine.events("DispatchPurchaseEvent");
        // Gives the latest purchase event, or null while none has been dispatched.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /** Buys a slot on Play's buy screen, paid when a SKU is given; answers the finished screen. */
    private Activity buy(int slot, String paidSku) {
        // Without markPaid the buy screen ends unpaid, which the cancel test relies on.
        if (paidSku != null) {
            BillingStandIn.markPaid(paidSku);
        }
        engine.purchase.purchaseSlot(slot, "payload");
        // The engine runs until the start of an activity is recorded, and only then is the buy
        // screen run.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return BillingStandIn.runBuyScreen();
    }

    /** Hands Play's answer to the plugin; answers the purchase event of the expected kind. */
    private PurchaseEvent answer(Activity screen, String expectedEvent) {
        // The request code must be the plugin's own PURCHASE_REQUEST_CODE. The result code and
        // intent are the ones the screen set.
        engine.purchase.onActivityResult(engine.purchase.PURCHASE_REQUEST_CODE, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(waitFor(() -> event(expectedEvent) != null));
        return event(expectedEvent);
    }

    private PurchaseEvent event(String name) {
        // Unlike last, this gives the first event with the name, so an event kind that repeats is
        // read at its first occurrence.
        return engine.<PurchaseEvent>events("DispatchPurchaseEvent").stream()
                .filter(e -> e.eventName.equals(name)).findFirst().orElse(null);
    }

    @Test
    public void aBuyTheUserBacksOutOfEndsCancelledAndTheWallOpenAndCloseReachTheBackend() {
        assertEquals("SCIREV_ON_PURCHASES_AVAILABLE", last().eventName);
        PaymentWallSlotEvent slots = engine.<PaymentWallSlotEvent>events("DispatchPaymentWallSlotEvent").get(0);
        // Slot 1 lists gems_500 at $4.99, and the paid test buys that same slot.
        assertEquals("gems_500 $4.99", slots.slots[1].strSku + " " + slots.slots[1].strPrice);
        assertTrue(waitFor(() -> backend.received(PaymentWallViewedEvent.class).size() == 1));
        answer(buy(0, null), "SCIREV_ON_PURCHASE_CANCEL");
        engine.purchase.stopPurchaseFlow();
        assertTrue(waitFor(() -> backend.received(PaymentWallClosedEvent.class).size() == 1));
    }

    @Test
    public void aPaidPurchaseIsValidatedCreditedAndReportedWithItsCurrency() {
        PurchaseEvent bought = answer(buy(1, "gems_500"), "SCIREV_ON_CURRENCY_PURCHASE_SUCCESS");
        // The price 499 is slot 1's $4.99 in cents, and the reference code is the currency, gems.
        assertEquals("gems_500 gems 500.0 499", bought.sku + " " + bought.referenceCode + " " + bought.amount + " " + bought.price);
        assertTrue(waitFor(() -> event("SCIREV_ON_ADJUSTMENT_CURRENCY_PURCHASE_SUCCESS") != null));
        // The 100 adjustment is the slot's bonus: 500 bought plus 100 gives the balance of 600
        // checked below.
        assertEquals(100.0, event("SCIREV_ON_ADJUSTMENT_CURRENCY_PURCHASE_SUCCESS").amount, 0);
        assertEquals(1, engine.events("DispatchPurchaseStart").size());
        assertEquals("the slot's bonus is credited too", 600, gems());
    }

    /** The gems balance, as the game reads it. */
    private int gems() {
        engine.wallet.initWallet();
        engine.wallet.setBalanceListener(2);
        engine.wallet.requestWalletBalance("gems");
        assertTrue(waitFor(() -> !engine.events("DispatchBalanceEvent").isEmpty()));
        // Only the first balance event is read, so a test may call gems once, and no balance may
        // have been dispatched before it.
        return engine.<BalanceEvent>events("DispatchBalanceEvent").get(0).balance;
    }

    @Test
    public void aPurchaseTheBackendInvalidatesEndsInTheValidationError() {
        Activity screen = buy(0, "gems_100");
        // Play's answer altered on the way: the purchase data no longer says purchased.
        Intent data = shadowOf(screen).getResultIntent();
        // answer reads the result intent from the shadow again, so this edit takes effect only if
        // the same Intent object is handed back.
        data.putExtra("INAPP_PURCHASE_DATA", data.getStringExtra("INAPP_PURCHASE_DATA").replace("\"purchaseState\":0", "\"purchaseState\":1"));
        assertEquals("ERROR_VALIDATION_FAILED", answer(screen, "SCIREV_ON_PURCHASE_VALIDATION_ERROR").referenceCode);
    }

    @Test
    public void aValidationAnsweredAfterTheTimeoutEndsInTheErrorAndIsDeliveredLater() throws Exception {
        // An unreachable backend keeps the validation queued: it goes out, late, with the next message.
        engine.purchase.requestDeliveredUpdates(3);
        backend.stop();
        assertEquals("ERROR_VALIDATION_TIMEOUT", answer(buy(0, "gems_100"), "SCIREV_ON_PURCHASE_VALIDATION_ERROR").referenceCode);
        backend = PricingBackend.start();
        // Stopping the flow is the next message once the backend is back. Index 1 below is the
        // delivery that follows the late validation.
        engine.purchase.stopPurchaseFlow();
        assertTrue(waitFor(() -> engine.events("DispatchPurchaseDeliveredEvent").size() == 2));
        PurchaseDeliveredEvent delivered = engine.<PurchaseDeliveredEvent>events("DispatchPurchaseDeliveredEvent").get(1);
        assertEquals("SCIREV_ON_CURRENCY_DELIVERED gems_100 100.0", delivered.eventName + " " + delivered.sku + " " + delivered.amount);
    }

    @Test
    public void aPurchaseTheStoreTakesBackReachesTheReturnedListener() {
        engine.purchase.requestPurchaseReturnedUpdates(4);
        answer(buy(1, "gems_500"), "SCIREV_ON_CURRENCY_PURCHASE_SUCCESS");
        ValidateGooglePlayPurchaseCommand validate = backend.received(ValidateGooglePlayPurchaseCommand.class).get(0);
        // The returned purchase is named by the validation command's message id, wrapped as a
        // PurchaseId. Stopping the flow then makes the next contact with the backend.
        backend.returnPurchase("player-1", new PurchaseId(validate.getId().getValue()));
        engine.purchase.stopPurchaseFlow();
        assertTrue(waitFor(() -> !engine.events("DispatchPurchaseReturnedEvent").isEmpty()));
        PurchaseReturnedEvent returned = engine.<PurchaseReturnedEvent>events("DispatchPurchaseReturnedEvent").get(0);
        assertEquals("gems_500 500.0", returned.sku + " " + returned.amount);
        // The paid test leaves 600 after this same buy, so a balance of 0 means the return also
        // takes back the slot's bonus along with the 500.
        assertEquals(0, gems());
    }

    @Test
    public void aPurchaseLeftUnconsumedIsRestoredAndDeliveredWhenTheWallOpensAgain() {
        engine.purchase.requestDeliveredUpdates(3);
        // The buy screen's result is never handed to the plugin, so the purchase stays unconsumed
        // until the reopened wall finds it. The balance of 100 is the gems_100 amount alone.
        buy(0, "gems_100");
        engine.purchase.stopPurchaseFlow();
        engine.purchase.startPurchaseFlow("store", 1, null);
        assertTrue(waitFor(() -> engine.events("DispatchPurchaseDeliveredEvent").size() == 2));
        PurchaseDeliveredEvent delivered = engine.<PurchaseDeliveredEvent>events("DispatchPurchaseDeliveredEvent").get(1);
        assertEquals("gems_100 100.0", delivered.sku + " " + delivered.amount);
        assertEquals(100, gems());
    }
}
