package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Turns a dock entry into the home item that icon loading takes.
 */
public final class DockItemMapper {
    public static HomeItem toHomeItem(MainActivity activity, DockItem dockItem) {
        HomeItem item = new HomeItem();
        item.itemKind = 1;
        item.pkg = dockItem.pkg;
        item.infoName = dockItem.info;
        item.label = dockItem.label;
        item.userId = dockItem.userId != null ? dockItem.userId : "";
        item.showLabel = dockItem.showLabel;
        item.useTheme = ActivityStateUtil.isThemeActive(activity);
        return item;
    }
}
