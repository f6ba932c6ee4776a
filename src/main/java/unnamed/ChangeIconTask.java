/*
 * Background task that applies a chosen theme icon to the stored row of one launcher item and then
 * hands back to the UI thread. It finds rows matching the item's label, parent folder, type and
 * page, and rewrites and saves the first match. A save failure is logged, not thrown.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ChangeAppIcon;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class ChangeIconTask implements Runnable {
    public final MainActivityHolder holder;
    public final boolean replaceIcon;
    public final int index;

    public ChangeIconTask(MainActivityHolder mainActivityHolder, int index, boolean replaceIcon) {
        this.holder = mainActivityHolder;
        this.index = index;
        this.replaceIcon = replaceIcon;
    }

    @Override
    public final void run() {
        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
        MainActivityHolder holder = this.holder;
        MainActivity activity = (MainActivity) holder.activity;
        ViewItem viewItem = (ViewItem) holder.viewItem;
        List<AppEntity> data = dao.findMatching(viewItem.label, viewItem.parentFolder, viewItem.type, viewItem.pageNo);
        // Only the first matching row changes; with no match nothing is written. When replaceIcon
        // is set the stored theme package is null, otherwise it is the activity's current one.
        if (!data.isEmpty()) {
            ((AppEntity) data.get(0)).themeResIdName = ((ChangeAppIcon) ((ArrayList) holder.icons).get(index)).themResIdName;
            ((AppEntity) data.get(0)).useMask = false;
            ((AppEntity) data.get(0)).useTheme = true;
            ((AppEntity) data.get(0)).themePackage = this.replaceIcon ? null : activity.themePackage;
            try {
                FileExplorerApp.getDatabase().getAppDao().update((AppEntity) data.get(0));
            } catch (Exception e) {
                Logger2.logException("ChangeAppIconDialog", e);
            }
        }
        // Posted even when no row matched or the update failed, so the UI step (kind 7) still
        // follows the lookup.
        activity.runOnUiThread(new TaggedRunnable(this, (byte) 7));
    }
}
