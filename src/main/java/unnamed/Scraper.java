/*
 * Contract for parts that each add their own fields to a shared InfoReport.
 */
package unnamed;

/**
 * Fills its part of the report sent with the session start.
 */
public interface Scraper {
    void scrape(InfoReport report);
}
