/*
 * Built with the drop point in screen coordinates. When the drawer hands over the chosen item, the
 * point is mapped to a grid cell of the current page, and the item is added to that page.
 */
package unnamed;

import android.graphics.Rect;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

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
        // The cell the page marked under the drop point becomes the item's position; addItems
        // stores it there when that cell is empty.
        HomeScreenView page = activity.getCurrentPageView();
        if (page != null) {
            // x and y are screen coordinates, so the page's screen position is subtracted first: a
            // drop at (500, 900) on a page at (0, 200) previews at (500, 700).
            int[] location = new int[2];
            page.getLocationOnScreen(location);
            page.updateDropPreview(x - location[0], y - location[1]);
            Rect cell = new Rect();
            page.getGrid().cellRect(page.dropPreview, cell);
            // The preview serves only to find the cell, so it is cleared before the item is added.
            page.clearDropPreview();
            item.xP = item.xL = cell.left;
            item.yP = item.yL = cell.top;
        }
        // With no current page view, the item keeps its own coordinates but is still added to the
        // pager's current page.
        activity.addDesktopItem(item, activity.pager.getCurrentItem(), null);
    }
}
