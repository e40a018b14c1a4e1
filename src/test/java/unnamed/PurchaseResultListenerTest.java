/*
 * handle sets up a PurchaseFlow in VALIDATING with a recording listener and binds BillingStandIn
 * through a BillingServiceConnection, started with a PurchaseResultListener for the given result.
 * It runs the main looper until a listener call is heard, then returns the calls and the flow's
 * final state. Both tests expect one onPurchaseError and the flow back at PURCHASE_READY.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingStandIn;
import com.dormevo.api.PurchaseListener;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.squareup.tape.InMemoryObjectQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The error results of Play's buy screen, run through the bound billing stand-in, end in the
 * flow's listener call that matches each; the cancel path is PurchaseFlowTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseResultListenerTest {

    private String handle(int resultCode, Intent data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh install each time, so nothing is owned and the bind intent reaches this
        // instance.
        BillingStandIn.install(app);
        AndroidMessageStation station = new AndroidMessageStation(new InMemoryObjectQueue<SRMessageBuilder>(),
                new InMemoryObjectQueue<SRMessage<?>>(), new InMemoryObjectQueue<SRMessage<?>>(),
                new MessageProcessor(new HashSet<MessageDecorator>()), app, Looper.getMainLooper());
        station.start();
        PurchaseFlow flow = new PurchaseFlow(new PurchaseFlowLauncher(app), null, station);
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // Every PurchaseListener method lands in this one handler, which records the method's name
        // and its first argument, if any.
        flow.listener = (PurchaseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PurchaseListener.class}, (proxy, method, args) ->
                        heard.add(method.getName() + (args == null ? "" : " " + args[0])));
        flow.state = PurchaseState.VALIDATING;
        BillingServiceConnection connection = new BillingServiceConnection(new BillingServiceChecker(app), station);
        connection.start(new PurchaseResultListener(app.getPackageName(), "wall", resultCode, data, null, null,
                null, flow, station, new PurchaseErrorHandler(flow, connection)));
        // At most 500 rounds of 10 ms, about five seconds. Each round runs what is queued on the
        // main looper, and the sleep gives other threads time to post more.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return heard + " " + flow.state;
    }

    @Test
    public void errorResponseCodeFailsPurchase() throws Exception {
        // 6 is Play's generic error code, put here as a long extra.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 6L);
        assertEquals("[onPurchaseError ERROR_PURCHASE_FAILED] PURCHASE_READY", handle(Activity.RESULT_OK, data));
    }

    @Test
    public void purchaseThatCannotBeConsumedIsConsumptionError() throws Exception {
        // The token t1 was never bought from BillingStandIn, so its consumePurchase answers 8 and
        // the flow reports a consumption error.
        Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"gems_100\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "sig");
        assertEquals("[onPurchaseError ERROR_CONSUMPTION_ERROR] PURCHASE_READY", handle(Activity.RESULT_OK, data));
    }
}
