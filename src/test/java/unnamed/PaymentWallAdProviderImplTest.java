/*
 * Installs two packages that each carry an ad under the key main: base with priority 5, and sale
 * with priority 1 and a UTC time window. It builds a PaymentWallAdProviderImpl over the registry
 * and a started message station, then reads which package the main ad came from. The sale's ad is
 * offered only while its window is open; otherwise base's is.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallTimeWindowCondition;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.UserId;
import com.squareup.tape.InMemoryObjectQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PaymentWallAdProviderImplTest {

    private static Set<PaymentWallCondition> window(String start, String end) {
        // The third argument true reads the bounds as UTC, as TimeWindowCheckerTest shows.
        return Collections.<PaymentWallCondition>singleton(new PaymentWallTimeWindowCondition(start, end, true));
    }

    private static String adFor(Set<PaymentWallPackage> stored, String key) {
        UserId user = new UserId("u1");
        // A default package with priority 9, given both to the registry and to the provider.
        PaymentWallPackage primary = PackageValidatorTest.pack("default", "default", MarketKind.GOOGLE_PLAY, 0, 9, null, "main");
        PackageRegistry registry = new PackageRegistry(new SessionRegistry(null),
                new PackageStore(new DatabaseHelper(RuntimeEnvironment.getApplication(), null, 1)), primary);
        registry.installPackages(user, stored);
        AndroidMessageStation station = new AndroidMessageStation(new InMemoryObjectQueue<SRMessageBuilder>(),
                new InMemoryObjectQueue<SRMessage<?>>(), new InMemoryObjectQueue<SRMessage<?>>(),
                new MessageProcessor(new HashSet<MessageDecorator>()), RuntimeEnvironment.getApplication(),
                Looper.getMainLooper());
        station.start();
        PaymentWallAdProviderImpl provider = new PaymentWallAdProviderImpl(user, station, registry, null,
                new TimeWindowChecker(), primary);
        // The ad's short title names the package it came from.
        return provider.ads.get(key).getShortTitle();
    }

    private static String mainAd(String saleStart, String saleEnd) {
        Set<PaymentWallPackage> stored = new HashSet<PaymentWallPackage>();
        stored.add(PackageValidatorTest.pack("base", "base", MarketKind.GOOGLE_PLAY, 0, 5, null, "main"));
        stored.add(PackageValidatorTest.pack("sale", "sale", MarketKind.GOOGLE_PLAY, 0, 1,
                window(saleStart, saleEnd), "main"));
        return adFor(stored, "main");
    }

    @Test
    public void anAdWhoseTimeWindowIsOverIsNotOffered() {
        // This window closed long ago, so base's ad is offered.
        assertEquals("base", mainAd("2000-01-01 00:00:00", "2000-01-02 00:00:00"));
        // This window is still open, so sale wins even though base has the larger priority number.
        assertEquals("sale", mainAd("2000-01-01 00:00:00", "2999-01-01 00:00:00"));
    }
}
