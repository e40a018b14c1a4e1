/*
 * Hands out the logger registered under one fixed name, shared by all callers.
 */
package unnamed;

public final class LoggerProvider
{
    private static String loggerName = "DormeVo";

    public static Logger logger() {
        return LoggerFactory.getLogger(loggerName);
    }
}
