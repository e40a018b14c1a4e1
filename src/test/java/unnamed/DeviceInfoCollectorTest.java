/*
 * Scrapes once, then counts the descriptors this process holds open through /proc/self/fd. It
 * scrapes twenty more times and requires fewer than ten new ones, so a scrape that leaves even one
 * file open each time fails.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {
    @Test
    public void aScrapeLeavesNoFileOpen() {
        DeviceInfoCollector collector = new DeviceInfoCollector(
                new ScraperFieldSink(new DatabaseHelper(RuntimeEnvironment.getApplication(), "scrape.db", 1)),
                new AndroidSystemSource(RuntimeEnvironment.getApplication()),
                DeviceWallet.GOOGLE_WALLET, MarketKind.GOOGLE_PLAY, RuntimeEnvironment.getApplication());
        // This first scrape is outside the count, so anything opened once and kept is already in
        // the baseline.
        collector.scrape(new InfoReport());
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            collector.scrape(new InfoReport());
        }
        // The slack of ten covers descriptors opened meanwhile by other code; twenty leaked ones
        // would exceed it.
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }
}
