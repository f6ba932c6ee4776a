/*
 * Copies a dock entry's fields into a new HomeItem of kind 1, either for one entry or for each
 * entry of a folder.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a dock entry into the home item that icon loading takes.
 */
public final class DockItemMapper {
    /**
     * Builds a fresh HomeItem on every call; the dock item is only read.
     */
    public static HomeItem toHomeItem(MainActivity activity, DockItem dockItem) {
        HomeItem item = new HomeItem();
        item.itemKind = 1;
        item.pkg = dockItem.pkg;
        item.infoName = dockItem.info;
        item.label = dockItem.label;
        // A null user id becomes an empty string, so later code always sees a non-null userId.
        item.userId = dockItem.userId != null ? dockItem.userId : "";
        item.showLabel = dockItem.showLabel;
        // Theme use is read from the activity at mapping time, not from the dock item.
        item.useTheme = ActivityStateUtil.isThemeActive(activity);
        return item;
    }

    /** The home items of a dock folder's entries, in the folder's order. */
    public static List<HomeItem> resolveItems(MainActivity activity, DockItem dockItem) {
        List<HomeItem> items = new ArrayList<>();
        // Each entry must be a DockItem, or the cast throws. An empty folder gives an empty list.
        for (Object entry : dockItem.items) {
            items.add(toHomeItem(activity, (DockItem) entry));
        }
        return items;
    }
}
