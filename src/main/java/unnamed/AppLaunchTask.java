/*
 * Background task with two jobs chosen by its mode. Mode 2 fills a dock shortcut's image with the
 * icon of the app assigned to its task-bar slot. The other modes rebuild the list of locked or
 * hidden apps: they read the rows stored under a location name, delete app-icon rows whose app is
 * no longer available, read the rows again if any were deleted, convert them to view items and
 * pass the list to the UI thread. Database reads run on whatever thread runs the task; only icon
 * setting and list delivery go through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class AppLaunchTask implements Runnable
{
    /**
     * 0 rebuilds the locked-app list, 2 loads a dock icon, and any other value rebuilds the
     * hidden-app list.
     */
    public final byte mode;
    public final Activity activity;
    public final OpenCallback callback;
    // Mode 2 (a dock shortcut's icon): the task-bar slot role ("call", "message", "store",
    // "camera"), the view to set, the dock item, the package tried when the slot has no app, and
    // the label shown for it.
    public final String slot;
    public final ImageView imageView;
    public final DockItem dockItem;
    public final String defaultPackage;
    public final String label;

    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                // The slot's app (the one the user picked or the launcher assigned) gives the
                // icon; without one, the default package for the slot does, if installed.
                MainActivity mainActivity = (MainActivity) activity;
                // The stored app is keyed by the slot name and by whether the dock item belongs to
                // the current user.
                TaskBarAppData app = FileExplorerApp.getDatabase().getTaskBarAppDao().getApp(slot, dockItem.isCurrentUser);
                if (app != null && app.packageName != null) {
                    // Missing info becomes an empty string and a missing app name falls back to
                    // the given label. The stored icon path and paginated flag pass through
                    // unchanged.
                    mainActivity.loadAppIcon(app.packageName, app.info != null ? app.info : "", app.appName != null ? app.appName : label, imageView, app.iconPath, app.paginated);
                } else if (activity.getPackageManager().getLaunchIntentForPackage(defaultPackage) != null) {
                    mainActivity.loadAppIcon(defaultPackage, "", label, imageView, null, false);
                } else {
                    // No app for the slot: the bundled slot icon, as the intro's dock shows it.
                    int icon = IntroActivity.PREVIEW_ICON_RES[StringUtil.ordinalOf(dockItem.kind)];
                    // The icon is indexed by the ordinal of the dock item's kind. It is set
                    // through runOnUiThread because the task itself may run off the UI thread.
                    activity.runOnUiThread(() -> mainActivity.setIconDrawable(imageView, activity.getDrawable(icon)));
                }
                return;
            }
            case 0:
                boolean removed;
                List<AppEntity> lock = FileExplorerApp.getDatabase().getAppDao().getByLocation("Locked Apps");
                if (lock != null) {
                    removed = false;
                    // Only stored rows are deleted here, never entries of the fetched list, so
                    // removed just records that the list no longer matches the database.
                    for (int j = lock.size() - 1; j >= 0; j--) {
                        if (lock.get(j).type.equals("AppIcon") &&
                                !DesktopUtils.isAppAvailable(activity, lock.get(j))) {
                            FileExplorerApp.getDatabase().getAppDao().deleteItem(DesktopUtils.toViewItem(lock.get(j)));
                            removed = true;
                        }
                    }
                } else
                    removed = false;

                // After any deletion the fetched list still holds the deleted rows, so it is
                // discarded and read again.
                if (removed) {
                    lock.clear();
                    lock = FileExplorerApp.getDatabase().getAppDao().getByLocation("Locked Apps");
                }
                // When the location has no rows (a null result), this list stays empty and an
                // empty list is still delivered.
                ArrayList<ViewItem> arrayList = new ArrayList<>();

                if (lock != null) {

                    for (int i2 = 0; i2 < lock.size(); i2++) {
                        arrayList.add(DesktopUtils.toViewItem(lock.get(i2)));
                    }
                }

                // The list goes to the UI thread through a dispatch runnable with code 29 and a
                // false flag.
                activity.runOnUiThread(new DispatchRunnable3(this, arrayList, (byte) 29, false));
                return;
            default:
                // Every mode other than 0 and 2 runs the same steps as mode 0, but for rows stored
                // under "Hidden Apps".
                List<AppEntity> hiddenApps = FileExplorerApp.getDatabase().getAppDao().getByLocation("Hidden Apps");
                boolean hiddenApp = false;
                if (hiddenApps != null) {
                    for (int j = hiddenApps.size() - 1; j >= 0; j--) {
                        if (hiddenApps.get(j).type.equals("AppIcon") &&
                                !DesktopUtils.isAppAvailable(activity, hiddenApps.get(j))) {
                            FileExplorerApp.getDatabase().getAppDao().deleteItem(DesktopUtils.toViewItem(hiddenApps.get(j)));
                            hiddenApp = true;
                        }
                    }
                }

                if (hiddenApp) {
                    hiddenApps.clear();
                    hiddenApps = FileExplorerApp.getDatabase().getAppDao().getByLocation("Hidden Apps");
                }

                ArrayList<ViewItem> arrayList2 = new ArrayList<>();

                if (hiddenApps != null) {

                    for (int i3 = 0; i3 < hiddenApps.size(); i3++) {
                        arrayList2.add(DesktopUtils.toViewItem(hiddenApps.get(i3)));
                    }
                }


                // Delivered the same way as the locked list, with the same code 29.
                activity.runOnUiThread(new DispatchRunnable3(this, arrayList2, (byte) 29, false));
        }
    }

    /**
     * Serves the list modes. The slot, view, dock item, package and label stay null, so mode 2
     * must come from the other constructor.
     */
    public AppLaunchTask(Activity activity, OpenCallback openCallback, byte b) {
        this.mode = b;
        this.activity = activity;
        this.callback = openCallback;
        this.slot = null;
        this.imageView = null;
        this.dockItem = null;
        this.defaultPackage = null;
        this.label = null;
    }

    /**
     * Always sets mode 2 and takes a MainActivity, because run casts the activity to that type for
     * this mode. The callback stays null.
     */
    public AppLaunchTask(MainActivity activity, String slot, ImageView imageView, DockItem dockItem, String defaultPackage, String label) {
        this.mode = 2;
        this.activity = activity;
        this.callback = null;
        this.slot = slot;
        this.imageView = imageView;
        this.dockItem = dockItem;
        this.defaultPackage = defaultPackage;
        this.label = label;
    }
}
