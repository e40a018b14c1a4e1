/*
 * Checks TimeWindowChecker.isWithinWindow on a one-hour window, read either as UTC or in a fixed
 * GMT+2 device zone. The start is inside, the end and everything after it are outside, and an
 * unparsable bound is never inside.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormevo.api.PaymentWallTimeWindowCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeWindowCheckerTest {
    /**
     * A fixed offset with no daylight saving, so results do not shift with the date.
     */
    private static final TimeZone PLUS_TWO = TimeZone.getTimeZone("GMT+02:00");
    // 2020-01-01 10:00:00 UTC
    private static final long TEN_UTC = 1577872800000L;

    private static boolean within(boolean utc, long now) {
        return TimeWindowChecker.isWithinWindow(new PaymentWallTimeWindowCondition(
                "2020-01-01 10:00:00", "2020-01-01 11:00:00", utc), new Date(now), PLUS_TWO);
    }

    @Test
    public void startIsInclusiveEndExclusiveAndAnOverWindowFails() {
        assertTrue(within(true, TEN_UTC));
        assertTrue(within(true, TEN_UTC + 3599999));
        // Exactly one hour after the start is the end itself, which is outside.
        assertFalse(within(true, TEN_UTC + 3600000));
        assertFalse(within(true, TEN_UTC + 86400000));
        assertFalse(within(true, TEN_UTC - 1));
    }

    @Test
    public void localWindowIsReadInTheDeviceZone() {
        // 08:30 UTC is 10:30 at GMT+2: inside the local window, before the UTC one.
        long eightThirtyUtc = TEN_UTC - 5400000;
        assertTrue(within(false, eightThirtyUtc));
        assertFalse(within(true, eightThirtyUtc));
    }

    @Test
    public void unparsableBoundIsNeverWithin() {
        // "tomorrow" is not in the form the other bounds use, so the result is false even though
        // the end is far ahead.
        assertFalse(TimeWindowChecker.isWithinWindow(new PaymentWallTimeWindowCondition(
                "tomorrow", "2099-01-01 00:00:00", true), new Date(TEN_UTC), PLUS_TWO));
    }
}
