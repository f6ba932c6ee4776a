/*
 * Bound to one settings activity: each check change is written straight to Prefs, then the
 * activity's changed flag is raised, which is the only state shared with it.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The motion effect switch: saves it and marks it changed, so the home screen applies it when the
 * settings close.
 */
public final class MotionEffectToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final ToggleButton toggle;
    public final byte kind;

    public MotionEffectToggleListener(LauncherSettingsActivity activity, ToggleButton toggle, byte kind) {
        this.activity = activity;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.setMotionEffect(this.activity, isChecked);
        // The flag stays raised even if the switch is turned back, so a later check in the
        // activity sees a change either way.
        this.activity.motionEffectChanged = true;
    }
}
