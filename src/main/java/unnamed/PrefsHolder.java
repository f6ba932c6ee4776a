/*
 * Wraps a SharedPreferences instance in a final field set at construction.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public final SharedPreferences prefs;

    public PrefsHolder(ConfigValues configValues, SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
