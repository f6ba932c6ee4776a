/*
 * A click handler for settings rows, chosen by kind. Kinds 0 and 1 toggle the matching
 * ToggleButton in the activity's binding, which fires that button's checked-change listener if one
 * is set. Any other kind opens the store listing and falls back to the web page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ToggleButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Rows of the launcher settings. Kind 0 and 1: a tap on the live blur or icon glow row flips its
 * switch; 2: the "new version" row opens the app's store page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsClickListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LauncherSettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                ((ToggleButton) activity.binding.liveBlurToggle).toggle();
                return;
            case 1:
                ((ToggleButton) activity.binding.iconGlowToggle).toggle();
                return;
            // Every kind other than 0 and 1 takes this path.
            default:
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (Exception e) {
                    // Reached when no app handles the market link and startActivity throws.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
        }
    }
}
