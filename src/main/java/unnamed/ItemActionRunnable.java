/*
 * Every kind runs the same code, so the stored kind does not change the outcome. The cell swap
 * happens only when both items exist and differ. The translation reset comes before refreshLayout,
 * so layout, not a leftover offset, decides where the view is placed.
 */
package unnamed;

/**
 * End action of the swap animation of a home drag (DispatchRunnable kind 25, kind 27 here): the
 * item whose view slid into the dragged item's cell takes that cell, the dragged item takes the
 * one it left, and the page is laid out again from the items.
 */
public final class ItemActionRunnable implements Runnable {
    public final DragController2 controller;
    public final FolderTileView view;
    public final byte kind;

    public ItemActionRunnable(DragController2 controller, FolderTileView view, byte kind) {
        this.controller = controller;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27:
            default: {
                DragController2 controller = this.controller;
                HomeItem moved = this.view.item;
                HomeItem dragged = controller.sourceItem;
                // Skips the swap when either item is missing or both are the same item, for
                // example when a view lands back on its own cell.
                if (moved != null && dragged != null && moved != dragged) {
                    GridCell left = moved.size;
                    moved.size = dragged.size;
                    dragged.size = left;
                }
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                // Clears animatingView only if it still points at this view, so a newer
                // animation's reference is kept.
                if (controller.animatingView == this.view) {
                    controller.animatingView = null;
                }
                controller.screen.refreshLayout();
                return;
            }
        }
    }
}
