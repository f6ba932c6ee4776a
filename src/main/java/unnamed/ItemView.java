/*
 * What folder and home code needs from a view that shows one item: the item, its screen position
 * and a badge refresh.
 */
package unnamed;

/** A view on the home screen or in a folder that shows one item. */
public interface ItemView {
    HomeItem getItem();

    void getLocationOnScreen(int[] outLocation);

    /** Re-reads the item's notification badge count and redraws it when it changed. */
    void refreshBadge();
}
