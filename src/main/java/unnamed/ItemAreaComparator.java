/*
 * Orders home-screen items by cell size, using the view's grid to rank sizes. Mode 0 puts items
 * that cover more cells first and breaks ties by the grid slot of their size. Any other mode sorts
 * by slot alone, in ascending order.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemAreaComparator implements Comparator {
    public final byte mode;
    public final HomeScreenView view;

    public ItemAreaComparator(HomeScreenView homeScreenView, byte b) {
        this.mode = b;
        this.view = homeScreenView;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.mode;
        HomeScreenView homeScreenView = this.view;
        HomeItem homeItem = (HomeItem) obj;
        HomeItem homeItem2 = (HomeItem) obj2;
        switch (b) {
            case 0:
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedIds;
                CellSize cellSize = homeScreenView.grid;
                // Larger items first, then by rank
                int iCompare = Integer.compare(homeItem2.size.cols * homeItem2.size.rows, homeItem.size.cols * homeItem.size.rows);
                if (iCompare == 0) {
                    // Equal areas, such as 1x2 and 2x1, fall back to ascending slotOf order.
                    iCompare = Integer.compare(cellSize.slotOf(homeItem.size), cellSize.slotOf(homeItem2.size));
                }
                return iCompare;
            default:
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.pinnedIds;
                CellSize cellSize2 = homeScreenView.grid;
                return Integer.compare(cellSize2.slotOf(homeItem.size), cellSize2.slotOf(homeItem2.size));
        }
    }
}
