/*
 * Background runnable whose byte mode picks one of two jobs over four generic Object slots. Mode 0
 * turns two desktop app icons into one new folder under ItemPersistence.lock and posts the outcome
 * to the UI thread. Any other mode finds the current dock icon view and hands it to a DeferredTask
 * on the UI thread. The meaning of each slot depends on the mode, so the constructor's callers
 * must match the casts in run().
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.List;

public final class DesktopTask implements Runnable {
    public final byte mode;
    public final Object first, second, activity, callback;
    public final int page;
    public final String baseName;

    /**
     * Slots are read positionally by run(): in mode 0 first and second are ViewItems, activity is
     * an Activity and callback a FolderMergeCallback; otherwise they are MainActivity, ImageView,
     * DockItem and a package String.
     */
    public DesktopTask(Object first, Object second, Object activity,
                int page, String baseName, Object callback, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.activity = activity;
        this.page = page;
        this.baseName = baseName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ViewItem draggedItem = (ViewItem) first;
                ViewItem targetItem = (ViewItem) second;
                Activity context = (Activity) activity;
                int pageIndex = page;
                String desiredName = baseName;
                FolderMergeCallback callbackTask = (FolderMergeCallback) callback;
                // Holding the lock keeps the read, the label choice and the folder insert from
                // interleaving with other persistence work that uses the same lock.
                synchronized (ItemPersistence.lock) {
                    AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                    boolean success = false;
                    int resId = 0;
                    try {
                        List<AppEntity> draggedList = dao.findById(draggedItem.mID);
                        AppEntity draggedEntity = draggedList.isEmpty() ? null : draggedList.get(0);
                        List<AppEntity> targetList = dao.findById(targetItem.mID);
                        AppEntity targetEntity = targetList.isEmpty() ? null : targetList.get(0);
                        // Both rows must exist, be app icons on the Desktop screen and still match
                        // their on-screen items; a stale or missing row ends in
                        // something_went_wrong.
                        boolean canMerge = draggedEntity != null
                                && "AppIcon".equals(draggedEntity.itemType)
                                && "Desktop".equals(draggedEntity.screen)
                                && DesktopUtils.isSameItem(context, draggedEntity, draggedItem)
                                && targetEntity != null
                                && "AppIcon".equals(targetEntity.itemType)
                                && "Desktop".equals(targetEntity.screen)
                                && DesktopUtils.isSameItem(context, targetEntity, targetItem);
                        if (canMerge) {
                            // If the dragged row also matches the target item, the two icons are
                            // the same shortcut, so no folder is made.
                            boolean alreadyPresent = DesktopUtils.isSameItem(context, draggedEntity, targetItem);
                            if (!alreadyPresent) {
                                // Build set of existing labels on page
                                HashSet<String> labels = new HashSet<>();
                                List<AppEntity> pageItems = dao.getFolderItems(pageIndex, "Desktop");
                                for (AppEntity item : pageItems) {
                                    String label = item.label;
                                    if (label != null) {
                                        labels.add(label);
                                    }
                                }
                                String label = desiredName;
                                int suffix = 2;
                                // Picks a label unused on the page. For example, with desiredName
                                // "Games" and "Games" and "Games 2" both taken, it tries "Games 2"
                                // and then settles on "Games 3".
                                while (labels.contains(label) || ItemPersistence.isNameTaken(dao, label, pageIndex)) {
                                    label = desiredName + " " + suffix;
                                    suffix++;
                                }
                                // Build folder entity
                                ViewItem folderView = new ViewItem();
                                folderView.type = "AppFolderIcon";
                                folderView.label = label;
                                // The dragged app's row is reused as the folder row, so its
                                // app-specific fields are cleared and folder defaults are set.
                                draggedEntity.itemType = "AppFolderIcon";
                                draggedEntity.label = label;
                                draggedEntity.iconPath = "";
                                draggedEntity.packageName = null;
                                draggedEntity.componentName = null;
                                draggedEntity.intentUri = null;
                                draggedEntity.extraData = null;
                                draggedEntity.tag = "";
                                draggedEntity.pinned = true;
                                draggedEntity.hidden = false;
                                draggedEntity.locked = false;
                                draggedEntity.badged = false;
                                draggedEntity.visible = false;
                                draggedEntity.removable = false;
                                draggedEntity.rowIndex = 0;
                                draggedEntity.cellIndex = 0;
                                draggedEntity.spanX = 0;
                                draggedEntity.iconRef = DefaultColorPicker.createIcon(context, folderView);
                                draggedEntity.colorIndex = 0;
                                draggedEntity.sortOrder = 0;
                                draggedEntity.gridWidth = 1;
                                draggedEntity.gridHeight = 1;
                                draggedEntity.iconName = "filetype_dir";
                                String currentTheme = SettingsUtils.getThemeFolder(context);
                                String storedTheme = AppPrefs.getPrefs(context.getApplicationContext()).getString("theme_folder_name", null);
                                // A theme is recorded only when both the current theme folder and
                                // the stored preference are non-null; otherwise both theme fields
                                // become null.
                                boolean hasTheme = currentTheme != null && storedTheme != null;
                                draggedEntity.hasCustomTheme = hasTheme;
                                draggedEntity.themeFolder = hasTheme ? currentTheme : null;
                                draggedEntity.themeName = hasTheme ? storedTheme : null;
                                // Each app becomes a child row carrying the new folder label. The
                                // folder takes the target icon's position through the mode-6
                                // WallpaperTask, which runs asynchronously on the database.
                                AppEntity draggedChild = DesktopUtils.toDbItem(label, draggedItem);
                                AppEntity targetChild = DesktopUtils.toDbItem(label, targetItem);
                                int targetPos = targetEntity.position;
                                AppDatabase db = FileExplorerApp.getDatabase();
                                WallpaperTask wallpaperTask = new WallpaperTask(dao, draggedChild, targetChild, draggedEntity, targetPos, (byte) 6);
                                db.runAsync(new ListenerConnectedTask(wallpaperTask, (byte) 16));
                                success = true;
                                resId = 0;
                            } else {
                                resId = R.string.Shortcut_already_present;
                            }
                        } else {
                            success = false;
                            resId = R.string.something_went_wrong;
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder from two apps failed", e);
                        success = false;
                    }
                    // Runs on every path of mode 0, inside the lock, so the callback always learns
                    // the outcome.
                    context.runOnUiThread(new StickerResultTask(resId, context, callbackTask, success, (byte) 1));
                }
                return;

            default:
                MainActivity mainActivity = (MainActivity) first;
                ImageView view = (ImageView) second;
                DockItem dockItem = (DockItem) this.activity;
                int position = page;
                String uri = baseName;
                String pkg = (String) callback;
                boolean defaultState = MainActivity.adsRemoved;
                // A detached view is replaced by the dock's current view for the same item. If
                // there is no dock, the original view is kept.
                if (!view.isAttachedToWindow()) {
                    HomeDock dock = mainActivity.homeDock;
                    if (dock != null) {
                        view = dock.getIconView(dock.indexOfItem(dockItem));
                    }
                }
                if (view != null) {
                    mainActivity.runOnUiThread(new DeferredTask(mainActivity, position, view, uri, pkg));
                    return;
                }
                return;
        }
    }
}
