/*
 * Adds an app icon to the home screen at a dropped point, in two steps. Mode 0 reads the stored
 * desktop rows for the id under ItemPersistence.lock. If the same app icon is already there, it
 * posts a callback task and stops; otherwise it fills in a missing color and posts a mode-1 copy
 * of itself to the UI thread. Mode 1 puts the new item in place of the grid item nearest the drop
 * point, saves it, moves the view item onto that cell and starts a FolderLoadTask on a new thread.
 * If no nearest item exists, mode 1 shows a limit toast and reports false.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class DesktopIconTask implements Runnable {

    /**
     * 0 for the duplicate check and 1 for placement. Only the choice of constructor sets it, since
     * both take the same values in a different order.
     */
    public final byte mode;

    public final Activity activity;
    public final BooleanAction callback;

    public final ViewItem item;
    public final DropTarget listener;

    public final HomeScreenView homeView;
    public final int id;
    public final float posX;
    public final float posY;

    public DesktopIconTask(int id, Activity context, ViewItem item, BooleanAction callback, HomeScreenView homeScreenView, float _X, float _Y, DropTarget listener) {
        this.mode = (byte) 0;
        this.id = id;
        this.activity = context;
        this.item = item;
        this.callback = callback;
        this.homeView = homeScreenView;
        this.posX =  _X;
        this.posY =  _Y;
        this.listener = listener;
    }

    /**
     * Placement constructor. Mode 0 builds this from its own fields and posts it with
     * runOnUiThread.
     */
    public DesktopIconTask( ViewItem item, HomeScreenView homeScreenView, float _X, float _Y, Activity context, BooleanAction callback, DropTarget listener, int id) {
        this.mode = (byte) 1;
        this.item = item;
        this.homeView = homeScreenView;
        this.posX =  _X;
        this.posY =  _Y;
        this.activity = context;
        this.callback = callback;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        switch (mode) {
            case 0: {
                int id = this.id;
                Activity activity = this.activity;
                ViewItem item = this.item;
                BooleanAction callback = this.callback;
                HomeScreenView homeScreenView = this.homeView;
                float _X = this.posX;
                float _Y = this.posY;
                DropTarget listener = this.listener;
                // The read and the duplicate check both run while holding ItemPersistence.lock, so
                // they don't interleave with other code that takes the same lock.
                synchronized (ItemPersistence.lock) {
                    // Loads the rows for this id in the "Desktop" container and casts each one to
                    // AppEntity.
                    List objList = FileExplorerApp.getDatabase().getRoomDao().getItems(id, "Desktop");
                    // Stop if the same app icon is already on this desktop
                    for (int i = 0; i < objList.size(); i++) {
                        AppEntity entity = (AppEntity) objList.get(i);
                        // Only rows of type "AppIcon" count. A match posts TaskRunnable2 mode 0 to
                        // the UI thread and returns without placing anything.
                        if ("AppIcon".equals(entity.type) && DesktopUtils.isSameItem(activity, entity, item)) {
                            activity.runOnUiThread(new TaskRunnable2(activity, callback, (byte) 0));
                            return;
                        }
                    }

                    String label = item.color;
                    // A null or whitespace-only color is replaced by DefaultColorPicker before the
                    // item is placed.
                    if (label == null || label.trim().isEmpty()) {
                        item.color = DefaultColorPicker.pickColor(activity, item);
                    }

                    // Placement works on views, so it runs as mode 1 on the UI thread with the
                    // same values.
                    activity.runOnUiThread(new DesktopIconTask(item, homeScreenView, _X, _Y, activity, callback, listener, id));
                    return;
                }
            }
            default: {
                ViewItem item = this.item;
                HomeScreenView grid = this.homeView;
                float globalX = this.posX;
                float globalY = this.posY;
                Activity activity = this.activity;
                BooleanAction callback = this.callback;
                DropTarget listener = this.listener;
                int id = this.id;

                HomeItem h = HomeItem.fromViewItem(item);
                // The drop point picks the nearest existing item. The new item takes that item's
                // cell and id, plus the grid's current page, and replaces it at the same index in
                // grid.items.
                HomeItem nearest = grid.findNearestItem(globalX, globalY);
                GridCell dest;
                // With no nearest item, dest stays null, which leads to the shortcut-limit toast
                // and callback(false) below.
                if (nearest == null) {
                    dest = null;
                } else {
                    h.cell = nearest.cell;
                    h.page = grid.currentPage;
                    h.id = nearest.id;
                    ArrayList items = grid.items;
                    items.set(items.indexOf(nearest), h);
                    // The icons are relaid out before the save. The save runs only when the grid
                    // has a host activity, with UpdateCallback mode 4 attached.
                    grid.relayoutIcons();
                    Activity host = grid.getHostActivity();
                    if (host != null) {
                        AppPrefs.saveItems(host, Collections.singletonList(h), grid.grid, new UpdateCallback(grid, (byte) 4));
                    }
                    dest = h.cell;
                }

                if (dest == null) {
                    ToastUtil.makeText(activity, R.string.shortcut_limit_reached, 0).show();
                    if (callback != null) {
                        callback.accept(false);
                    }
                } else {
                    Rect rect = new Rect();
                    // The cell's rectangle gives the pixel position. Both the xP/yP pair and the
                    // xL/yL pair get the same left and top, and mID takes the replaced item's id.
                    grid.getGrid().getCellRect(dest, rect);
                    int left = item.xP = rect.left;
                    int top = item.yP = rect.top;
                    item.xL = left;
                    item.yL = top;
                    item.mID = h.id;
                    if (listener != null) {
                        ((ReleaseCallback) listener.callback).onRelease(h);
                    }

                    // ActionRunnable mode 12 wraps the item and callback. FolderLoadTask mode 9
                    // receives it and runs on a new plain Thread, not on the executor read just
                    // above.
                    ActionRunnable action = new ActionRunnable(item, callback, (byte) 12);
                    ThreadPoolExecutor executor = DesktopUtils.executor;
                    new Thread(new FolderLoadTask(activity, action, id, item, (byte) 9)).start();
                }
                return;
            }
        }
    }
}
