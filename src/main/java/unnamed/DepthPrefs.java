package unnamed;

import android.content.Context;

/** The depth wallpaper setting. */
public final class DepthPrefs {
    public static void setDepthEnabled(Context context, boolean enabled) {
        SettingsUtils.prefs(context).edit().putBoolean("depth_enabled", enabled).apply();
    }
}
