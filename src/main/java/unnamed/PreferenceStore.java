/*
 * A thin wrapper over one private SharedPreferences file; putBoolean and remove each apply a
 * single edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Ad identifiers and the publisher's choice about them, kept in their own preferences file. */
public final class PreferenceStore {
    /** The one store the process shares; made on first use. */
    public static PreferenceStore sharedInstance;

    public final SharedPreferences prefs;
    public final byte kind;

    public PreferenceStore(Context context, byte kind) {
        // The application context is used, so the store never keeps a passed-in activity alive.
        this.prefs = context.getApplicationContext().getSharedPreferences("ad_identifiers", Context.MODE_PRIVATE);
        this.kind = kind;
    }

    /**
     * The value comes before the key, the reverse of the order in
     * SharedPreferences.Editor.putBoolean.
     */
    public void putBoolean(boolean value, String key) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
