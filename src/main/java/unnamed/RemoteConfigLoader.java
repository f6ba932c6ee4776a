/*
 * Puts a stored config answer into the shared ConfigCache under a fixed key.
 */
package unnamed;

import android.content.Context;

/**
 * Loads a config service answer kept on disk into ConfigCache, where MainActivity.fetchRemoteConfig
 * applies it (DispatchRunnable5 kind 22 then drops the disk copy).
 */
public final class RemoteConfigLoader {
    public static void apply(Context context, String response) {
        // A null response is stored as an empty string, and a later call replaces the earlier
        // answer.
        ConfigCache.entries.put("cached_config_response", response != null ? response : "");
    }
}
