package unnamed;

/**
 * Keeps the last scraped value of each field.
 */
public interface ValueSink {
    /**
     * Stores the value and returns true when it differs from the one held before.
     */
    boolean put(String key, String value);
}
