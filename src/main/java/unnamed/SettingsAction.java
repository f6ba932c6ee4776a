/*
 * A Runnable tied to the launcher settings activity. run opens the app's store listing through the
 * market scheme, or through the store's web page if no app takes that intent. applyNavKeysMode
 * saves the chosen mode name under navKeysMode in the launcher preferences.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Actions of the launcher settings. Kind 19: rate the app on its store page; 22: the navigation
 * keys mode, saved and shown on the next start of the home screen.
 */
public final class SettingsAction implements Runnable {
    // The stored values of the navigation keys modes, in the order the dialog lists them.
    public static final String[] NAV_KEYS_MODES = {"Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar"};

    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsAction(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        String pkg = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void applyNavKeysMode(int index) {
        // index must lie between 0 and 2 and maps by position, so 1 saves "Show Navigation Keys".
        LauncherPrefs.prefs(this.activity).edit().putString("navKeysMode", NAV_KEYS_MODES[index]).apply();
    }
}
