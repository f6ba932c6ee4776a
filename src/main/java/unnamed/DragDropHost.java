/*
 * Accepts a dragged home item either at a point or onto a folder tile, and keys item listeners by
 * folder label.
 */
package unnamed;

/** A home screen as the place items are dragged over and dropped on, and whose folders are watched. */
public interface DragDropHost {
    void onDropItem(HomeItem item, float x, float y);

    void onItemDropped(HomeItem item, FolderTileView target);

    void setItemListener(String folderLabel, ItemsLoadedCallback listener);
}
