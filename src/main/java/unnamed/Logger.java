/*
 * Passes messages to android.util.Log with the logger's name as tag, filling placeholders only on
 * the formatted debug path.
 */
package unnamed;

import android.util.Log;

/**
 * A named logger over android.util.Log. Messages may hold "{}" placeholders, filled in order from
 * the arguments.
 */
public final class Logger {

    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(name, Log.DEBUG);
    }

    /**
     * debug with no arguments writes no log line.
     */
    public void debug() {
    }

    public void debug(String format, Object... args) {
        Log.d(name, format(format, args));
    }

    public void info(String message) {
        Log.i(name, message);
    }

    public void warn(String message) {
        Log.w(name, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(name, message, throwable);
    }

    private static String format(String format, Object[] args) {
        // A lone Object[] argument is unwrapped and used as the argument list.
        if (args.length == 1 && args[0] instanceof Object[]) {
            args = (Object[]) args[0];
        }
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Each argument fills the next placeholder. Extra arguments are dropped and extra
            // placeholders stay as written; e.g. "a {} b {}" with 1 gives "a 1 b {}".
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            text.append(format, from, at).append(arg);
            from = at + 2;
        }
        return text.append(format.substring(from)).toString();
    }
}
