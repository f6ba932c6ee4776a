/*
 * Builds the empty desktop's long-press menu on top of DesktopMenuPanel. The constructor only
 * stores the activity and the page. createMenu then adds four rows whose taps open the wallpaper,
 * theme or launcher settings screens, or refresh the page's app grid. createMenu must be called
 * once before the panel is shown, because the constructor adds no rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

import desktop.CustomViews.DesktopView;

/** Long-press menu of the empty desktop: wallpapers, themes, launcher settings and refresh. */
public class DesktopContextMenu extends DesktopMenuPanel {
    public final Activity activity;
    public final DesktopView desktopView;

    public DesktopContextMenu(Activity activity, DesktopView desktopView) {
        super(activity);
        this.activity = activity;
        this.desktopView = desktopView;
    }

    public void createMenu() {
        addRow(R.string.wallpapers, () -> activity.startActivity(new Intent(activity, WallpapersActivity.class)));
        addRow(R.string.themes, () -> activity.startActivity(new Intent(activity, ThemesNewActivity.class)));
        addRow(R.string.launcher_settings, () -> activity.startActivity(new Intent(activity, LauncherSettingsActivity.class)));
        // Like the three screens above, this row also hides the menu after its action, through
        // addRow's tap handler.
        addRow(R.string.refresh, desktopView::refreshAppGrid);
    }
}
