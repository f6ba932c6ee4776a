package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * RecyclerView that reacts to a pull past the top of the list: on release, when
 * overscrollOffset is -1 and triggering is still allowed, it calls
 * {@link MainActivity#onPullDownReleased()}.
 */
public class CustomRecyclerView extends RecyclerView {

    public int scrollDelta = 0;
    public boolean canTriggerAction = true;
    public int overscrollOffset;
    public int lastVisiblePosition = 0;
    public int firstVisiblePosition = 0;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    /**
     * Records the first and last completely visible item positions (-1 when there is
     * none) so we know when the user is at the very top or bottom of the list. RecyclerView
     * calls it after each scroll and layout pass.
     */
    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        if (linearLayoutManager != null) {
            this.firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            this.lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
        // Clearing scrollDelta after each pass means a stale pull cannot survive a layout.
        this.scrollDelta = 0;
    }

    /**
     * Resets the pull state on ACTION_DOWN before dispatching the event.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture starts with no pull and triggering allowed again.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.overscrollOffset = 0;
            this.canTriggerAction = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll clears scrollDelta, so a pending pull from before the scroll cannot match on
        // release.
        this.scrollDelta = 0;
    }

    /**
     * On release (ACTION_UP): if the list is pulled past the top (overscrollOffset == -1),
     * calls {@link MainActivity#onPullDownReleased()}. If scrollDelta differs from
     * overscrollOffset while the list is scrollable, scrollDelta takes its value instead.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP; every other action goes straight to the default handling.
        if (motionEvent.getAction() != 1) {
            return super.onTouchEvent(motionEvent);
        }
        // The release counts when scrollDelta matches overscrollOffset or every child is
        // completely visible, so a list too short to scroll can still trigger.
        if (this.scrollDelta == this.overscrollOffset || (this.lastVisiblePosition == getChildCount() - 1 && this.firstVisiblePosition == 0)) {
            this.scrollDelta = 0;
            if (this.overscrollOffset == -1) {
                if (this.canTriggerAction) {
                    ((MainActivity) getContext()).onPullDownReleased();
                }
            }
            this.canTriggerAction = true;
        } else {
            // Otherwise the pull is only recorded in scrollDelta and no action runs on this
            // release.
            this.scrollDelta = this.overscrollOffset;
        }
        return super.onTouchEvent(motionEvent);
    }
}
