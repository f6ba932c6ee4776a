/*
 * Runs after an item is picked in a popup menu. It dismisses the popup first, then starts the
 * settings screen that matches kind. Kind 0 passes the anchor's centre in screen coordinates so
 * that screen can reveal from that point; any other kind opens the home-screen settings with no
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A settings item of the app drawer's menu: the menu closes, then kind 0 opens the launcher
 * settings (revealed from the centre of the menu's anchor, extras "x"/"y"), kind 1 the home-screen
 * settings.
 */
public final class SettingsMenuClickListener implements Runnable {
    public final PopupWindow popup;
    public final MainActivity activity;
    public final View anchor;
    public final byte kind;

    public SettingsMenuClickListener(PopupWindow popup, MainActivity activity, View anchor, byte kind) {
        this.popup = popup;
        this.activity = activity;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        popup.dismiss();
        switch (kind) {
            case 0:
                // Example: an anchor at screen position (40, 900) that is 100 wide and 60 high
                // gives x = 90 and y = 930.
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                activity.startActivity(new Intent(activity, LauncherSettingsActivity.class)
                        .putExtra("x", location[0] + anchor.getWidth() / 2)
                        .putExtra("y", location[1] + anchor.getHeight() / 2));
                return;
            default:
                activity.startActivity(new Intent(activity, HomeScreenSettingsActivity.class));
        }
    }
}
