/*
 * Runnable for one MainActivity step on a desktop item, chosen by kind. Kind 0 applies the item to
 * the activity. Any other kind deletes the item's stored row, but only when the first row with its
 * id is on the Desktop and DesktopUtils judges it to be the same item. Database errors are logged
 * and go no further.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.List;

public final class ViewItemTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final ViewItem item;

    public ViewItemTask(MainActivity mainActivity, ViewItem viewItem, byte i) {
        this.kind = i;
        this.activity = mainActivity;
        this.item = viewItem;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ViewItem item = this.item;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                boolean noAds = MainActivity.adsRemoved;
                activity.applyViewItem(item);
                return;
            default:
                boolean noAdsFlag = MainActivity.adsRemoved;
                try {
                    List<AppEntity> data = FileExplorerApp.getDatabase().getAppDao().findById(item.mID);
                    // All three checks must pass; a row with this id that sits inside a folder, or
                    // no longer matches the item, is left alone.
                    if (!data.isEmpty() && "Desktop".equals(data.get(0).parentFolder) && DesktopUtils.isSameItem(activity.mainActivity, data.get(0), item)) {
                        FileExplorerApp.getDatabase().getAppDao().deleteById(data.get(0).id);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger2.logException("MainActivity", e);
                    return;
                }
        }
    }
}
