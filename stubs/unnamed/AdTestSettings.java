package unnamed;

import android.content.Context;

/** Stand-in for the mobile ads SDK's test-mode setting (no ads SDK in this build): whether the app asked for test ads. */
public final class AdTestSettings {
    public static boolean testMode;

    public static void configure(Context context, boolean testMode) {
        AdTestSettings.testMode = testMode;
    }
}
