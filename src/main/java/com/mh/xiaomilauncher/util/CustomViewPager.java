/*
 * Gates the desktop pager's swiping on one public flag, which both touch paths check before the
 * base ViewPager sees the event. pageScale is only held here, for other code to read and write.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The desktop pager. Swiping can be switched off while an icon or widget is dragged or resized;
 * pageScale is the scale the page transformer gives each page (1 at rest).
 */
public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = true;
    public float pageScale = 1f;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it goes back to the parent views and the
        // pager does not move.
        if (!pagingEnabled)
            return false;
        // An IllegalArgumentException from the base pager becomes false, so that one event is
        // dropped rather than thrown out of touch dispatch.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off nothing is intercepted, so the dragged child keeps the whole gesture.
        if (!pagingEnabled)
            return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }
}
