/*
 * Captures a home-screen placement (view, item, drop coordinates, drag target and pointer array)
 * at construction, so the placement can be run later as a Runnable.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Runnable that forwards one item placement to ItemPersistence.placeItem with the first callback;
 * every mode takes the same path (FolderResultTask kind 0).
 */
public final class ItemPlacementTask implements Runnable {
    public final DragTarget listener;
    public final ViewItem item;
    public final byte mode;
    public final HomeScreenView view;
    public final float x;
    public final float y;
    /**
     * Only element 0 is used; the array needs at least one element, or run throws
     * ArrayIndexOutOfBoundsException.
     */
    public final BooleanAction[] pointers;

    public ItemPlacementTask(HomeScreenView view, ViewItem item, float x, float y, DragTarget listener, BooleanAction[] pointers, byte mode) {
        this.mode = mode;
        this.view = view;
        this.item = item;
        this.x = x;
        this.y = y;
        this.listener = listener;
        this.pointers = pointers;
    }

    @Override
    public final void run() {
        // The array is held by reference without copying, so whatever sits in element 0 when run
        // executes is what gets passed, not the value at construction.
        BooleanAction[] pointers = this.pointers;
        switch (this.mode) {
            case 0:
                DragTarget currentListener = this.listener;
                BooleanAction pointer = pointers[0];
                ItemPersistence.placeItem(this.view, this.item, this.x, this.y, currentListener, pointer);
                return;
            default:
                DragTarget fallbackListener = this.listener;
                BooleanAction fallbackPointer = pointers[0];
                ItemPersistence.placeItem(this.view, this.item, this.x, this.y, fallbackListener, fallbackPointer);
                return;
        }
    }
}
