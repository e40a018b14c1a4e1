/*
 * Each call makes a new Logger; a Class gives its simple name as the tag.
 */
package unnamed;

/**
 * Hands out the loggers, one per name.
 */
public final class LoggerFactory {

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static Logger getLogger(Class<?> type) {
        return getLogger(type.getSimpleName());
    }
}
