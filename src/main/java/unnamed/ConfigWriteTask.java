/*
 * A Runnable that writes the response string to the app preferences under
 * "cached_config_response".
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the config service's last answer in the preferences ("cached_config_response"), off the
 * main thread; it is applied and removed on a later start.
 */
public final class ConfigWriteTask implements Runnable {
    public final Context context;
    public final String response;
    public final byte kind;

    public ConfigWriteTask(Context context, String response, byte kind) {
        this.context = context;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        // commit writes to disk before returning, so the value is stored once run ends.
        AppPrefs.getAppPreferences(context).edit().putString("cached_config_response", response).commit();
    }
}
