package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's config mode (no ads SDK in this build): with no ads SDK there
 * is no app id to load ads with, so one is always required.
 */
public final class ConfigMode {

    public static boolean requiresAppId(Context context) {
        return true;
    }
}
