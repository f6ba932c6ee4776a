/*
 * Resolves which package a dock shortcut slot launches and reports it through callback. A package
 * the user or launcher assigned in the task bar table wins. Otherwise a fallback package is used
 * if it has a launch intent, and otherwise "". callback is called exactly once per run, on the
 * thread that runs this task.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * Background step for the dock. Kind 1: finds the app a shortcut slot stands for (phone,
 * messages, store, camera: the app the user or the launcher assigned to the slot), so its badge
 * can be shown; slots without an app give "".
 */
public final class LauncherTask implements Runnable {
    public final LauncherActions actions;
    public final DockItem item;
    public final DockIconCallback callback;
    public final byte kind;

    public LauncherTask(LauncherActions actions, DockItem item, DockIconCallback callback, byte kind) {
        this.actions = actions;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a default branch exists, so every kind takes this path.
        switch (kind) {
            default: {
                // The slot names and fallback packages are those LauncherActions.loadShortcutIcon uses.
                String slot;
                String fallback;
                // Ordinals 0 to 3 of item.kind map to the four slots. Any other ordinal reports ""
                // at once, without touching the database.
                switch (StringUtil.ordinalOf(item.kind)) {
                    case 0:
                        slot = "call";
                        fallback = "phone";
                        break;
                    case 1:
                        slot = "message";
                        fallback = "sms";
                        break;
                    case 2:
                        slot = "store";
                        fallback = "com.android.vending";
                        break;
                    case 3:
                        slot = "camera";
                        fallback = "camera";
                        break;
                    default:
                        callback.onResolved("");
                        return;
                }
                String pkg = "";
                try {
                    // The lookup is by slot name and by whether the item belongs to the current
                    // user.
                    TaskBarAppData app = FileExplorerApp.getDatabase().getTaskBarAppDao().getApp(slot, item.isCurrentUser);
                    if (app != null && app.packageName != null) {
                        pkg = app.packageName;
                    } else if (actions.activity.getPackageManager().getLaunchIntentForPackage(fallback) != null) {
                        pkg = fallback;
                    }
                } catch (RuntimeException e) {
                    Logger2.logError("HomeDock", e);
                }
                callback.onResolved(pkg);
                return;
            }
        }
    }
}
