/*
 * A ScrollView whose scrolling can be switched off with setScrolls. While scrolling is off it
 * ignores touch interception and nested scrolls. Its child is then measured against this view's
 * own height spec instead of an unbounded one, so content taller than the view is cut off rather
 * than scrollable. setScrolls flips the flag, jumps back to the top and requests a layout so
 * measureChildWithMargins runs again with the new rule.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public final class PanelCardScroll extends ScrollView {

    /**
     * Starts false, so a new instance does not scroll until setScrolls(true) is called.
     */
    public boolean scrollable;

    public PanelCardScroll(final Context context) {
        this(context, null);
    }

    public PanelCardScroll(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    @Override
    public final void measureChildWithMargins(final View child, final int prefixSpecWidth,
            final int paddingWidth, final int prefixSpecHeight, final int paddingHeight) {
        if (scrollable)
            // Allow normal behavior when scrolling is allowed.
            super.measureChildWithMargins(child, prefixSpecWidth, paddingWidth, prefixSpecHeight, paddingHeight);
        else {
            // If scrolling is not allowed, measure the child within our own bounds instead of an unbounded height.
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // The cast works because ScrollView, as a FrameLayout, gives its child margin-aware
            // layout params.
            final int childWidthSpec = getChildMeasureSpec(prefixSpecWidth,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + paddingWidth, lp.width);
            // The parent height spec is passed through unchanged. For example, an EXACTLY 400 spec
            // with 20 px of total padding and margins and a MATCH_PARENT child gives the child
            // EXACTLY 380.
            final int childHeightSpec = getChildMeasureSpec(prefixSpecHeight,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + paddingHeight, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // When not scrollable, returning false keeps every gesture with the child.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onStartNestedScroll(final View child, final View target, final int nestedScrollAxes) {
        return scrollable && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public void setScrolls(final boolean scroll) {
        // Skips the scroll reset and the relayout when nothing changes.
        if (scroll == scrollable)
            return;

        scrollable = scroll;

        // Once scrolling is off the user cannot scroll back, so the offset is cleared.
        if (!scroll)
            scrollTo(0, 0);

        requestLayout();
    }
}
