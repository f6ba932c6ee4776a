/*
 * Copies each pair into a Bundle sized to the pair count, keeping Long, Integer and Boolean values
 * as typed entries.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

/** Builds a Bundle from name/value pairs (JsonParser2.loadNativeAd's timing extras). */
public final class AdBundles {
    private AdBundles() {
    }

    public static Bundle bundleOf(Pair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.first;
            Object value = pair.second;
            if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                // Any other value is stored as its String form, or null; for example a Double 1.5
                // becomes "1.5". Keys must be Strings or the cast throws, and a repeated key keeps
                // the last value.
                bundle.putString(key, value == null ? null : String.valueOf(value));
            }
        }
        return bundle;
    }
}
