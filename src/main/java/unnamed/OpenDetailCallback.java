package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Puts an app dragged out of the drawer onto the desktop page shown now, where it was dropped.
 */
public final class OpenDetailCallback implements AppDetailCallback {
    public final StartMenuGridAdapter adapter;
    public final int x;
    public final int y;

    public OpenDetailCallback(StartMenuGridAdapter adapter, int x, int y) {
        this.adapter = adapter;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onItemAction(ViewItem item) {
        MainActivity activity = (MainActivity) adapter.activity;
        // The drop point becomes the item's position on the page; the page lays it out from there.
        item.xP = x;
        item.yP = y;
        activity.addDesktopItem(item, activity.pager.getCurrentItem(), null);
    }
}
