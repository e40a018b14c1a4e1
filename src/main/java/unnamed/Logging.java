/*
 * Gives the scrapers ServiceContainer's log tag under the name TAG.
 */
package unnamed;

/**
 * The log tag of the scrapers.
 */
final class Logging {
    static final String TAG = ServiceContainer.logTag;
}
