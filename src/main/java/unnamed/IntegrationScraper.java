/*
 * Reads eight game and plugin values from the "PluginPrefs" shared preferences into an
 * IntegrationInfoBuilder and places the built info on the report. A key that is missing, or
 * preferences that are unavailable, yield "UNKNOWN" for that value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dormevo.messages.payload.builder.IntegrationInfoBuilder;

public final class IntegrationScraper implements Scraper {

    private ValueSink sink;
    private Context context;
    private boolean changed;

    public IntegrationScraper(final ValueSink sink, final Context context) {
        Log.i(Logging.TAG, "IntegrationScraper now exists");
        this.sink = sink;
        this.context = context;
    }

    @Override
    public final void scrape(final InfoReport report) {
        Log.i(Logging.TAG, "IntegrationScraper is scraping");

        // changed is set to true here and no later step in this class changes it, so the built
        // info is placed on the report on every scrape.
        changed = true;
        IntegrationInfoBuilder integrationInfo = new IntegrationInfoBuilder();
        integrationInfo.setGameEngineName(getPluginPref("gameEngineName"));
        integrationInfo.setGameEngineVersion(getPluginPref("gameEngineVersion"));
        integrationInfo.setPluginVersion(getPluginPref("pluginVersion"));
        integrationInfo.setSdkVersion(getPluginPref("sdkVersion"));
        integrationInfo.setGameVersionName(getPluginPref("gameVersionName"));
        integrationInfo.setGameVersionCode(getPluginPref("gameVersionCode"));
        integrationInfo.setGamePackageName(getPluginPref("gamePackageName"));
        integrationInfo.setGameOS(getPluginPref("gameOS"));

        if (changed) {
            Log.i(Logging.TAG, "Integration Information changed");
            report.integrationInfo = integrationInfo.build();
        } else {
            Log.i(Logging.TAG, "Integration Information unchanged");
        }
    }

    private String getPluginPref(String key) {
        // The preferences are opened again for each key, in MODE_PRIVATE.
        SharedPreferences pluginPrefs = context.getSharedPreferences("PluginPrefs", Context.MODE_PRIVATE);
        if (pluginPrefs == null){
            Log.i(Logging.TAG, "Plugin Shared Prefs not available");
            return "UNKNOWN";
        } else {
            // The value is fetched once for the log line and again for the return, with the same
            // default each time.
            Log.i(Logging.TAG, "SharedPrefs has " + key + ": " + pluginPrefs.getString(key, "UNKNOWN"));
            return pluginPrefs.getString(key, "UNKNOWN");
        }

    }
}
