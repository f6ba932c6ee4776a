/*
 * A deferred task that opens an app's long-press menu. It checks that the drag target still
 * exists, looks up the icon source for the app's user, builds the popup with
 * FileUtils.createAppMenu, and stores the popup on the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Shows the long-press menu of the drawer app being dragged, anchored to its icon, and keeps it
 * on the adapter so a drag or a later press can close it.
 */
public final class PopupShowRunnable implements Runnable {
    public final StartMenuGridAdapter adapter;
    public final MainActivity activity;
    public final View anchor;
    public final int touchX;
    public final int touchY;

    public PopupShowRunnable(StartMenuGridAdapter adapter, MainActivity activity, View anchor, int touchX, int touchY) {
        this.adapter = adapter;
        this.activity = activity;
        this.anchor = anchor;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void run() {
        // The drag can end, or the activity close, between posting this task and running it;
        // either one cancels the menu.
        if (adapter.dragDetail == null || anchor == null || activity.isFinishing()) {
            return;
        }
        // An app with no user id gets a null source.
        ShortcutIconSource source = adapter.dragDetail.userId != null
                ? (ShortcutIconSource) activity.launcherApps.get(adapter.dragDetail.userId) : null;
        // The menu's actions take the app's index in the drawer list (AppMenuAction2).
        PopupWindow popup = FileUtils.createAppMenu(activity, adapter.dragDetail, adapter.apps.indexOf(adapter.dragDetail), anchor, source);
        // Replaces any popup reference the adapter already held.
        adapter.popupWindow = popup;
    }
}
