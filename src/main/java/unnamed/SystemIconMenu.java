/*
 * Builds a two-row long-press menu for a desktop item. The open row hands the item's label and
 * package to MainActivity's click handler as an AppLaunchInfo, and the remove row takes the item
 * off the desktop and redraws it.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/** Long-press menu of a system icon (This PC, Recycle Bin, settings...): open it or remove it. */
public class SystemIconMenu extends DesktopMenuPanel {
    public final Activity activity;
    public final DesktopView desktopView;

    public SystemIconMenu(Activity activity, DesktopView desktopView) {
        super(activity);
        this.activity = activity;
        this.desktopView = desktopView;
    }

    public void createMenu(ViewItem item) {
        addRow(R.string.open, () -> {
            // When the menu's activity is not a MainActivity, the open row does nothing.
            if (activity instanceof MainActivity)
                ((MainActivity) activity).onItemClickListener(new AppLaunchInfo(item.label, false,
                        R.drawable.transparent, item.pkg, false), "");
        });
        addRow(R.string.remove, () -> {
            removeFromDesktop(item);
            // Forces the desktop view to redraw without the removed item.
            desktopView.invalidate();
        });
    }
}
