/*
 * Keeps what an edge auto-scroll needs between frames: the list to scroll, its clock in state, and
 * flags for the frame loop. isActive tells the loop whether another frame should run.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Auto-scrolls a list while a drag stays near its edge: TaggedRunnable kind 5 runs every frame,
 * scrolling scroller by the ramped speed, until stopped or no longer active.
 */
public final class FlingAnimator {
    public final FlingTarget target;
    public final AbsListView scroller;
    public final FlingState state = new FlingState();
    public boolean running;
    public boolean firstFrame;
    public boolean cancelPending;
    public boolean enabled = true;

    public FlingAnimator(FlingTarget target, AbsListView scroller) {
        this.target = target;
        this.scroller = scroller;
    }

    /** Active while enabled and the list can still scroll in the direction of the scale. */
    public boolean isActive() {
        // A scale of 0 counts as upward, so canScrollList(-1) is asked.
        return enabled && scroller.canScrollList(state.scale > 0 ? 1 : -1);
    }
}
