/*
 * Keeps one counter per sequence name in a map and clears all of them when the calendar day
 * changes, under the object's lock.
 */
package unnamed;

import com.dormevo.messages.helpers.DailySequenceGenerator;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Numbers the messages of each named sequence from 1, starting again each day.
 */
final class DaySequenceGenerator implements DailySequenceGenerator {

    private final Map<String, Long> counters = new HashMap<String, Long>();
    /**
     * -1 matches no DAY_OF_YEAR, so the first call always resets the map.
     */
    private int day = -1;

    @Override
    public final synchronized Long sequence(String name) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (today != day) {
            counters.clear();
            day = today;
        }
        // E.g. calls for "a", "a", "b" on one day return 1, 2, 1.
        Long next = counters.containsKey(name) ? counters.get(name) + 1 : 1L;
        counters.put(name, next);
        return next;
    }

    @Override
    public final Date timestamp() {
        return new Date();
    }
}
