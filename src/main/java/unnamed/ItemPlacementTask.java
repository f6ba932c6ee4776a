package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Runnable that forwards one item placement to ItemPlacer with the first pointer state; every mode
 * takes the same path.
 */
public final class ItemPlacementTask implements Runnable {
    public final PlacementListener listener;
    public final ViewItem item;
    public final byte mode;
    public final HomeScreenView view;
    public final float x;
    public final float y;
    public final PointerState[] pointers;

    public ItemPlacementTask(HomeScreenView view, ViewItem item, float x, float y, PlacementListener listener, PointerState[] pointers, byte mode) {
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
        PointerState[] pointers = this.pointers;
        switch (this.mode) {
            case 0:
                PlacementListener currentListener = this.listener;
                // Requires a non-empty pointers array; an empty one throws
                // ArrayIndexOutOfBoundsException when the task runs.
                PointerState pointer = pointers[0];
                ItemPlacer.place(this.view, this.item, this.x, this.y, currentListener, pointer);
                return;
            // Any mode other than 0 behaves exactly like mode 0.
            default:
                PlacementListener fallbackListener = this.listener;
                PointerState fallbackPointer = pointers[0];
                ItemPlacer.place(this.view, this.item, this.x, this.y, fallbackListener, fallbackPointer);
                return;
        }
    }
}
