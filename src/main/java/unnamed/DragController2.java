package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.util.CustomViewPager;

/**
 * The drag state of one home page (HomeScreenView.dragController): the item a long press lifted
 * (LongClickDispatcher), the folder tile it hovers over (SwitchRunnable 27 bobs it), and the cell
 * a single-cell item settles on to swap places with the item there (DispatchRunnable 25).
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
                pager.setPagingEnabled(true);
            }
        }
    }
}
