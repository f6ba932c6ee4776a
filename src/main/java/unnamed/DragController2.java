/*
 * Holds the drag state for one page, which the long press, the touch handling and the drop paths
 * share. A lifted item stays in dragItem and dragView until reset. handleTouch turns it into a
 * floating DragPreview once the finger passes the slop and tracks the folder tile under it. On
 * release it picks one of three endings: drop into a folder, move a widget, or fly back. Database
 * work runs through activity.runInBackground and returns to the UI thread before any view changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;
import com.mh.xiaomilauncher.util.CustomViewPager;

import desktop.Entity.ViewItem;

/**
 * The drag state of one home page (HomeScreenView.dragController): the item a long press lifted
 * (LongClickDispatcher), the folder tile it hovers over (SwitchRunnable 27 bobs it), and the cell
 * a single-cell item settles on to swap places with the item there (DispatchRunnable 25). It moves
 * the lifted item while the finger does (handleTouch) and stores where a widget is let go.
 */
public final class DragController2 {
    public final HomeScreenView screen;
    public final View host;
    public final View rootView;
    public final Rect bounds = new Rect();

    public HomeItem dragItem;
    public View dragView;
    public float startX;
    public float startY;
    public String sourceContainer;
    public boolean moved;
    public boolean dropped;
    public boolean cancelled;
    public int dragSetting;
    public PagerOwner pagerOwner;
    public DragTracker tracker;

    public FolderTileView hoveredTile;
    public ValueAnimator hoverAnimator;

    public HomeItem sourceItem;
    public GridCell anchorCell;
    public GridCell pendingCell;
    public MotionEvent pendingEvent;
    public View animatingView;

    public DragController2(HomeScreenView screen) {
        this.screen = screen;
        this.host = screen;
        this.rootView = screen;
    }

    /**
     * True from the moment dragItem is set, even before the finger moves past the slop.
     */
    public boolean isDragging() {
        return dragItem != null;
    }

    /** Stops the hovered folder tile's bobbing. */
    public void stopHoverAnimation() {
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
            hoverAnimator = null;
        }
    }

    /**
     * Null except while a picture follows the finger: handleTouch creates it on the first move
     * past the slop and clears it on release.
     */
    public DragPreview preview;

    /**
     * A touch on the page while an item is lifted (HomeScreenView.dispatchTouchEvent): past the
     * touch slop the tile follows the finger as a DragPreview and an app folder under it bobs
     * (SwitchRunnable 27); on up an app goes into the folder under the finger, anything else
     * flies back to its tile. False when the finger let go without moving, so the tile takes it.
     */
    public boolean handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (!moved) {
                // Distance from the press point. Returning true below the slop keeps the gesture
                // here without lifting the picture yet.
                if (Math.hypot(event.getX() - startX, event.getY() - startY) < ViewConfiguration.get(host.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                // The pending menu is dismissed and the long press cancelled, so once the finger
                // moves the press can only be a drag.
                if (screen.menuController != null) {
                    screen.menuController.dismissPending();
                }
                dragView.cancelLongPress();
                dragView.setPressed(false);
                preview = new DragPreview(screen);
                preview.start(dragView, event.getRawX(), event.getRawY());
                // The real tile is hidden, not removed, so every ending can show it again.
                dragView.setVisibility(View.INVISIBLE);
            }
            preview.moveTo(event.getRawX(), event.getRawY());
            FolderTileView over = folderAt(event.getX(), event.getY());
            // Only a change of tile restarts the bobbing, so staying over one folder does not
            // restart its animation on every move.
            if (over != hoveredTile) {
                hoveredTile = over;
                stopHoverAnimation();
                if (over != null) {
                    screen.post(new SwitchRunnable(this, over, (byte) 27));
                }
            }
            return true;
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        // Everything needed below is copied before reset clears the fields.
        boolean wasMoved = moved;
        HomeItem item = dragItem;
        View view = dragView;
        DragPreview picture = preview;
        // A cancel never drops into a folder.
        FolderTileView folder = action == MotionEvent.ACTION_UP && wasMoved ? folderAt(event.getX(), event.getY()) : null;
        preview = null;
        // reset runs before the drop work, so the page and its pager are free again while the
        // background work finishes.
        reset();
        if (!wasMoved) {
            return false;
        }
        // Only kind 1 items enter folders; any other item over a folder goes on to the next
        // branches.
        if (folder != null && item.itemKind == 1) {
            dropIntoFolder(item, view, folder.getItem(), picture);
        } else if (ErrorLogger.isWidget(item.itemKind) && action == MotionEvent.ACTION_UP) {
            // The offset is measured from the press point, so a release 80 px right of it moves
            // the widget 80 px right, before clamping.
            moveWidget(item, view, picture, event.getX() - startX, event.getY() - startY);
        } else {
            // The tile is made visible again through the final callback.
            picture.animateBack(new ActionRunnable(view, new int[2], (byte) 11), false, 150, () -> view.setVisibility(View.VISIBLE));
        }
        return true;
    }

    /** The app folder tile under the page point (x, y) other than the lifted one, or null. */
    public FolderTileView folderAt(float x, float y) {
        Rect hit = new Rect();
        for (HomeItem item : screen.items) {
            FolderTileView tile = screen.getItemView(item);
            // Only kind 4 items count as folders, and the dragged tile is skipped, so an item
            // never drops onto itself.
            if (tile != null && tile != dragView && item.itemKind == 4) {
                tile.getHitRect(hit);
                if (hit.contains((int) x, (int) y)) {
                    return tile;
                }
            }
        }
        return null;
    }

    /**
     * Stores app in folder off the UI thread, as DesktopView.playSwap does (not when the folder
     * holds it already or has 20 items), then FolderOpenCallback flies the picture into the folder
     * or back to the tile.
     */
    public void dropIntoFolder(HomeItem app, View appView, HomeItem folder, DragPreview picture) {
        // These values are read on the UI thread before the background job starts, so the job
        // never reads the page's views.
        MainActivity activity = (MainActivity) screen.getHostActivity();
        ViewItem item = app.toViewItem();
        int page = screen.getPage();
        activity.runInBackground(() -> {
            // 0 means success; any other value is the string resource of the message to show.
            int message = 0;
            try {
                AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                // The checks run in order, duplicate first and then the limit; for example, a
                // folder that already holds 20 entries refuses a 21st.
                if (!dao.findMatching(item.label, folder.label, item.type, page).isEmpty()) {
                    message = R.string.Shortcut_already_present;
                } else if (dao.getFolderItems(page, folder.label).size() >= 20) {
                    message = R.string.shortcut_limit_reached;
                } else {
                    DesktopUtils.addToFolder(folder.label, item);
                    // The app's own desktop row is deleted only after it was added to the folder.
                    dao.deleteById(app.itemId);
                }
            } catch (Exception e) {
                Logger2.logException("DragController2", e);
                // Any failure, including one in addToFolder or deleteById, shows a generic message
                // instead of ending the worker.
                message = R.string.something_went_wrong;
            }
            int shown = message;
            activity.runOnUiThread(() -> {
                if (shown != 0) {
                    ToastUtil.makeText(activity, shown, 0).show();
                }
                // The callback gets true only when nothing went wrong; appView must be a
                // FolderTileView.
                new FolderOpenCallback(screen, folder, picture, (FolderTileView) appView, screen, app, (byte) 0).onComplete(shown == 0);
            });
        });
    }

    /**
     * Stores a lifted widget's place moved by dx, dy and kept on the page (WidgetMoveTask2, on its
     * own page, so forced); once stored it shows there, else its picture flies back.
     */
    public void moveWidget(HomeItem widget, View view, DragPreview picture, float dx, float dy) {
        // Clamped to the page. For example, page width 1000, widget width 300, left 650 and dx 100
        // give 750, then min(700, 750) = 700.
        int x = Math.max(0, Math.min(screen.getWidth() - view.getWidth(), Math.round(view.getLeft() + dx)));
        int y = Math.max(0, Math.min(screen.getHeight() - view.getHeight(), Math.round(view.getTop() + dy)));
        MainActivity activity = (MainActivity) screen.getHostActivity();
        // A null package is sent as an empty string.
        activity.runInBackground(new WidgetMoveTask2(true, widget.pkg == null ? "" : widget.pkg, widget.widgetId, screen.getPage(), false, 0, x, y, moved -> {
            if (moved) {
                picture.remove();
                widget.cellX = x;
                widget.cellY = y;
                view.setVisibility(View.VISIBLE);
                screen.relayoutIcons();
            } else {
                picture.animateBack(new ActionRunnable(view, new int[2], (byte) 11), false, 150, () -> view.setVisibility(View.VISIBLE));
            }
        }));
    }

    /** Ends the drag: the lifted item is let go, the hover stops and the pager pages again. */
    public void reset() {
        stopHoverAnimation();
        hoveredTile = null;
        dragItem = null;
        dragView = null;
        moved = false;
        pendingEvent = null;
        anchorCell = null;
        if (pagerOwner != null) {
            CustomViewPager pager = pagerOwner.getViewPager();
            if (pager != null) {
                // A drag is over, so paging is turned back on; a null owner or pager simply skips
                // this.
                pager.setPagingEnabled(true);
            }
        }
    }
}
