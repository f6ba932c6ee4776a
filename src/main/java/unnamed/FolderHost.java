/*
 * The home screen side of an open folder. It supplies the geometry for placing the card, hides and
 * shows the source icon, and serves the drag-out and put-back paths.
 */
package unnamed;

import android.graphics.Rect;

/** What an open home folder (FolderWindow) asks of the home screen that opened it. */
public interface FolderHost {
    CellSize getCellSize();

    /** Whether the folder's tiles show their labels. */
    boolean getIconStyle();

    /** Screen rect of the folder icon titled title, or null when it is not on screen. */
    Rect getIconRect(String title);

    /**
     * title names the folder icon, the same key getIconRect uses.
     */
    void setIconHidden(String title, boolean hidden);

    /** Whether a touch at (x, y) on the folder window belongs to the home screen instead. */
    boolean consumeTouch(float x, float y);

    /** An item dragged out of the folder is over (rawX, rawY) of the home screen. */
    void dragOver(float rawX, float rawY);

    /** Places an item dragged out of the folder at (rawX, rawY); false when it cannot go there. */
    boolean dropOnHome(HomeItem item, float rawX, float rawY);

    /**
     * Called by FolderAction kind 3 once the background fade has ended, as the last step of
     * closing.
     */
    void removeFolder(FolderWindow window);

    /** Puts a dragged item back into the folder; onReturned runs when it is back. */
    void returnItem(HomeItem item, float rawX, float rawY, Runnable onReturned);
}
