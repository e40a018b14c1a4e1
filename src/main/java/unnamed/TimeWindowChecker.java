package unnamed;

import android.util.Log;

import com.dormevo.api.PaymentWallTimeWindowCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeWindowChecker {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocalDateFormat();

    /**
     * Checks whether the current time lies within the window of the specified
     *  {@code PaymentWallTimeWindowCondition}; UTC conditions are evaluated in UTC.
     * @param condition the PaymentWallTimeWindowCondition to be checked
     * @param callingDevicesTimeNow the calling devices current time
     * @param callingDevicesTimeZone the calling devices Time Zone
     * @return true if {@code startTime <= now < endTime}; else false.
     */
    public static boolean isWithinWindow(PaymentWallTimeWindowCondition condition,
            Date callingDevicesTimeNow, TimeZone callingDevicesTimeZone) {
        // Non-UTC bounds are read as wall-clock times in the device's zone.
        TimeZone tz = condition.isUtcTime() ? TimeZone.getTimeZone("UTC") : callingDevicesTimeZone;
        boolean within = false;
        try {
            Date start = parseDate(condition.getStartTime(), tz);
            Date end = parseDate(condition.getEndTime(), tz);
            // Start is inclusive and end exclusive: with 10:00:00 to 11:00:00, 10:00:00 is within
            // and 11:00:00 is not.
            if ((callingDevicesTimeNow.equals(start) ||
                    callingDevicesTimeNow.after(start)) && callingDevicesTimeNow.before(end)) {
                within = true;
            }
        } catch (ParseException e) {
            // An unparsable bound makes the result false.
            Log.e(ServiceContainer.logTag, "Invalid date format in condition", e);
        }
        return within;
    }

    private static Date parseDate(String dateString, TimeZone timeZone) throws ParseException {
        // The zone is set on every call because the reused per-thread format keeps the zone from
        // its last use.
        dateFormat.get().setTimeZone(timeZone);
        return dateFormat.get().parse(dateString);
    }
}
