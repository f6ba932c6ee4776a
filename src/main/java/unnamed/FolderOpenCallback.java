/*
 * Completion callback for a dragged home-screen item: when accepted it runs a follow-up action,
 * first animating the drag preview back onto the item's tile when both exist; when rejected it
 * restores the visual drag state and settles the target item where the preview ended. mode picks
 * the follow-up: 0 builds a FolderDropAction that also receives the looked-up tile and cell, any
 * other value builds a DispatchRunnable5 and also clears the tile's folder plate. The tile used
 * for animation is looked up from homeView by cell on each call, while the stored tile is only
 * made visible again on rejection.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.home.HomeScreenView;

public final class FolderOpenCallback implements BooleanAction {
    /**
     * 0 selects the FolderDropAction branch of onComplete; every other value selects the default
     * branch.
     */
    public final byte mode;
    public final HomeScreenView homeView;
    public final HomeItem cell;
    public final DragPreview dragPreview;
    /**
     * Kept as a plain View and distinct from the tile onComplete looks up by cell; only touched
     * when the drop is rejected.
     */
    public final View tile;
    public final HomeScreenView targetView;
    public final HomeItem targetCell;

    public FolderOpenCallback(HomeScreenView homeView, HomeItem cell, DragPreview dragPreview, FolderTileView tile, HomeScreenView targetView, HomeItem targetCell, byte mode) {
        this.mode = mode;
        this.homeView = homeView;
        this.cell = cell;
        this.dragPreview = dragPreview;
        this.tile = tile;
        this.targetView = targetView;
        this.targetCell = targetCell;
    }

    @Override
    public void onComplete(boolean accepted) {
        switch (this.mode) {
            default:
                final HomeScreenView hsv = this.homeView;
                final HomeItem cell = this.cell;
                final DragPreview preview = this.dragPreview;
                HomeScreenView target = this.targetView;
                HomeItem targetRef = this.targetCell;
                final View tileView = this.tile;
                // Looked up fresh on each call and may be null; every use below checks for that.
                final FolderTileView itemTile = hsv.findTileView(cell);
                if (accepted) {
                    // Built before the branch so it can be handed to animateBack or run directly
                    // below.
                    DispatchRunnable5 callback = new DispatchRunnable5(hsv, target, targetRef, (byte) 18);
                    if (itemTile != null) {
                        // Only this mode clears the folder plate; case 0 does not call
                        // setFolderPlate.
                        itemTile.setFolderPlate(false);
                    }
                    // The animated return needs both the preview's view and the tile as its
                    // destination; missing either, any preview is removed and the follow-up runs
                    // immediately.
                    if (preview != null && preview.view != null && itemTile != null) {
                        ActionRunnable launchCleanupCallback = new ActionRunnable(itemTile, new int[2], (byte) 11);
                        // 250 ms return animation; ActionRunnable gets the tile and a fresh
                        // two-int buffer, and the follow-up is passed to animateBack rather than
                        // run here.
                        preview.animateBack(launchCleanupCallback, true, 250, callback);
                    } else {
                        if (preview != null) {
                            preview.remove();
                        }
                        callback.run();
                    }
                } else {
                    if (itemTile != null) {
                        // Scales the tile back to 1.0 on both axes over 150 ms.
                        itemTile.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                    }
                    // Stays empty when there is no preview view, which is why settleItem below is
                    // guarded by the same flag.
                    android.graphics.Rect finalRect = new android.graphics.Rect();
                    boolean hasPreviewView = (preview != null && preview.view != null);
                    if (hasPreviewView) {
                        // Bounds are read before remove, while the preview is still in place.
                        preview.getBounds(finalRect);
                        preview.remove();
                    }
                    if (tileView != null) tileView.setVisibility(View.VISIBLE);
                    // The target item is settled only when the preview's last bounds were
                    // captured.
                    if (hasPreviewView) target.settleItem(targetRef, finalRect);
                }
                return;
            case 0:
                final HomeScreenView hsv1 = this.homeView;
                final HomeItem cell1 = this.cell;
                final DragPreview preview1 = this.dragPreview;
                HomeScreenView target1 = this.targetView;
                HomeItem targetRef1 = this.targetCell;
                final View tileView1 = this.tile;
                final FolderTileView folderTileRef1 = hsv1.findTileView(cell1);
                if (accepted) {
                    // Same sequence as the default branch, except the follow-up also gets the
                    // looked-up tile and cell, and the folder plate is left alone.
                    FolderDropAction callback1 = new FolderDropAction(
                            hsv1, target1, targetRef1, folderTileRef1, cell1, (byte) 4);
                    if (preview1 != null && preview1.view != null && folderTileRef1 != null) {
                        ActionRunnable folderCleanup = new ActionRunnable(folderTileRef1, new int[2], (byte) 11);
                        preview1.animateBack(folderCleanup, true, 250, callback1);
                    } else {
                        if (preview1 != null) {
                            preview1.remove();
                        }
                        callback1.run();
                    }
                } else {
                    if (folderTileRef1 != null) {
                        folderTileRef1.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                    }
                    android.graphics.Rect finalBounds1 = new android.graphics.Rect();
                    boolean hasPreview1 = (preview1 != null && preview1.view != null);
                    if (hasPreview1) {
                        preview1.getBounds(finalBounds1);
                        preview1.remove();
                    }
                    if (tileView1 != null) {
                        tileView1.setVisibility(View.VISIBLE);
                    }
                    if (hasPreview1) {
                        target1.settleItem(targetRef1, finalBounds1);
                    }
                }
        }
    }
}
