/*
 * Stores each new state of a settings switch. Kinds 0 to 2 write a boolean under a fixed key in
 * the app preferences. Kind 3 writes nothing here: it starts a thread that runs a kind 2
 * SettingsTask.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Saves a switch of the launcher settings. Kind 0: live blur; 1: icon glow; 2: the debug build's
 * premium test switch (its saved value only; it is shown in debuggable builds alone); 3: the
 * control-center switch, applied by SettingsTask.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsCheckedListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key;
        switch (this.kind) {
            case 3:
                // The control-center switch: the swipe-down gesture is rewritten off the main
                // thread (SettingsTask's apply stage).
                new Thread(new SettingsTask(this.activity, isChecked, (byte) 2)).start();
                return;
            case 0:
                key = "liveBlurEnabled";
                break;
            case 1:
                key = "iconGlowEnabled";
                break;
            // Any kind other than 0, 1 and 3 ends up here and writes debug_unlock_pro.
            default:
                key = "debug_unlock_pro";
        }
        // apply writes in the background, so the handler returns at once; for example, turning the
        // icon glow switch on stores iconGlowEnabled as true.
        AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit().putBoolean(key, isChecked).apply();
    }
}
