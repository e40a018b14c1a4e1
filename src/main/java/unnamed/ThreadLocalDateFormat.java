/*
 * Gives each thread its own SimpleDateFormat for "yyyy-MM-dd HH:mm:ss" in the US locale, because
 * one SimpleDateFormat must not be used by several threads at once.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ThreadLocalDateFormat extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        String dateFormatString = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(dateFormatString, Locale.US);
    }
}
