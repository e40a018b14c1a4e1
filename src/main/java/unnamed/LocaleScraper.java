/*
 * Records the country and language of the configuration locale and the SIM country ISO in the
 * sink, and places a LocaleInfo built from that locale and country code on every report.
 */
package unnamed;

import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dormevo.messages.payload.LocaleInfo;

import java.util.Locale;

public final class LocaleScraper implements Scraper {

    private AndroidInfoSource infoSource;
    private boolean changed;
    private ValueSink sink;

    public LocaleScraper(final ValueSink sink, final AndroidInfoSource infoSource) {
        this.sink = sink;
        this.infoSource = infoSource;
    }

    @Override
    public final void scrape(final InfoReport report) {
        changed = false;

        final Configuration config = infoSource.getConfiguration();

        final Locale locale = config.locale;
        putString("country", locale.getCountry());
        putString("language", locale.getLanguage());

        // countryCode stays null when there is no telephony manager, and that null is passed to
        // both the sink and LocaleInfo.
        String countryCode = null;
        final TelephonyManager telephonyManager = infoSource.getTelephonyManager();
        if (telephonyManager != null) {
            countryCode = telephonyManager.getSimCountryIso();
        }

        putString("simCountryIso", countryCode);

        final LocaleInfo localeInfo = new LocaleInfo(locale, countryCode);
        // The report is set whatever the put results were; the changed flag only gathers sink
        // results.
        report.localeInfo = localeInfo;
        Log.i(Logging.TAG, "Locale changed: " + localeInfo.toString());
    }

    private void putString(final String key, final String value) {
        changed |= sink.put(key, value);
    }
}
