/*
 * Installs BillingStandIn and reaches it only through InAppBillingServiceStub.asInterface on a
 * plain Binder. Each call is therefore written to a parcel by the proxy and read back by the stub
 * side. The test checks that SKU details, purchases and a consume come back as sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.vending.billing.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Play's billing service lives in another process, so the calls cross the binder as parcels: what
 * the proxy writes, the stub must read back in the same order.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingServiceStubTest {

    @Test
    public void callsThroughAProxyReachTheServiceIntact() throws Exception {
        final BillingStandIn play = BillingStandIn.install(RuntimeEnvironment.getApplication());
        // A binder without the local interface, as a service in another process is seen.
        InAppBillingService service = InAppBillingServiceStub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The parcels go to BillingStandIn's own transact, which decodes them as the stub
                // side.
                return play.transact(code, data, reply, flags);
            }
        });
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList("gems_100", "nope")));
        // BillingStandIn returns details only for catalog entries of the asked type, so "nope" is
        // dropped and one entry remains.
        Bundle details = service.getSkuDetails(3, "app", "inapp", query);
        assertEquals(0, details.getInt("RESPONSE_CODE"));
        assertEquals(1, details.getStringArrayList("DETAILS_LIST").size());
        // A fresh install owns nothing, so the list is present and empty.
        assertEquals(0, service.getPurchases(3, "app", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").size());
        // 8 is ITEM_NOT_OWNED, since no purchase holds that token.
        assertEquals(8, service.consumePurchase(3, "app", "not-owned"));
    }
}
