/*
 * Turns the cache duration into an absolute expiry time in milliseconds; for example,
 * cache_duration 60 read at time T gives T + 60000.
 */
package unnamed;

import org.json.JSONObject;

/** Reads crash reporter settings: they stay valid cache_duration seconds (default one hour). */
public final class SettingsParser {
    public CrashSettings parse(JSONObject json) {
        long seconds = json.optLong("cache_duration", 3600);
        return new CrashSettings(System.currentTimeMillis() + seconds * 1000L);
    }
}
