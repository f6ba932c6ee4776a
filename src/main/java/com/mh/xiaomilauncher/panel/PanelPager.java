/*
 * A ViewPager for two pages whose height follows the swipe. When its height is not fixed, it
 * measures the page or pages that are on screen and blends their heights by the horizontal scroll
 * fraction. The pager therefore grows or shrinks smoothly between the first and second page.
 * Callers must fill the pages array, and only a non-null first page turns this sizing on. Paging
 * can be disabled, which drops all touches. IllegalArgumentExceptions thrown by the base touch
 * handling are caught and the event is reported as unhandled.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.PageChangeListener;

public final class PanelPager extends ViewPager {
    public static final int defaultIndex = 0;
    /**
     * Slots are filled from outside. A null pages[0] makes onMeasure fall back to plain ViewPager
     * sizing.
     */
    public final View[] pages = new View[2];
    public boolean pagingEnabled = true;
    /**
     * Set to true on the interpolating path. An EXACTLY pass keeps it only while the size still
     * matches the last measured height.
     */
    public boolean measuredAtExactHeight;
    public boolean initialized = true;
    /**
     * -1 means not yet measured. Negative values are clamped to 0 before interpolating.
     */
    public int firstPageHeight = -1;
    public int secondPageHeight = -1;

    public PanelPager(final Context context) {
        this(context, null);
    }

    public PanelPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageChangeListener(this, (byte) 1));
    }

    /**
     * The scroll offset divided by one page step (inner width plus page margin), clamped to 0..1.
     * For example, width 1000, margin 0 and scrollX 250 give 0.25.
     */
    public final float getScrollFraction() {
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int scrollSize = width + getPageMargin();
        // Before layout the width is 0, so this falls back to the current item index.
        if (scrollSize <= 0)
            return getCurrentItem();

        return Math.max(0.0f, Math.min(1.0f, getScrollX() / (float) scrollSize));
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!pagingEnabled)
            return false;

        // An IllegalArgumentException from the base handling is treated as an unhandled event
        // instead of propagating.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (final IllegalArgumentException ignored) {
            return false;
        }
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        final int heightMode = MeasureSpec.getMode(heightSpec);
        // A fixed EXACTLY height needs no interpolation, and an UNSPECIFIED width leaves no usable
        // page width.
        if (heightMode != MeasureSpec.EXACTLY && pages[0] != null && MeasureSpec.getMode(widthSpec) !=
                MeasureSpec.UNSPECIFIED) {
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            // Both pages are measured at the pager's inner width. Their height is unbounded when
            // the parent is UNSPECIFIED, otherwise capped at the inner height.
            final int page0WidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthSpec)
                    - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            final int page0HeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightSpec) - verticalPadding),
                    MeasureSpec.AT_MOST);

            final float fraction = getScrollFraction();
            // Only pages at least partly on screen are remeasured. The other keeps its last stored
            // height, so at fraction 0 only the first page is measured.
            if (fraction < 1.0f) {
                int heightInThisPage = 0;
                final View page0 = pages[0];
                if (page0 != null && page0.getVisibility() != GONE) {
                    page0.measure(page0WidthSpec, page0HeightSpec);
                    heightInThisPage = page0.getMeasuredHeight();
                }

                firstPageHeight = heightInThisPage;
            }

            if (fraction > 0) {
                int heightInThisPage = 0;

                final View page1 = pages[1];

                if (page1 != null && page1.getVisibility() != GONE) {
                    page1.measure(page0WidthSpec, page0HeightSpec);
                    heightInThisPage = page1.getMeasuredHeight();
                }

                secondPageHeight = heightInThisPage;
            }

            // Interpolate between the two page heights by the scroll position.
            final int firstPageHeight = Math.max(0, this.firstPageHeight);
            final int secondPageHeight = Math.max(0, this.secondPageHeight);
            // For example, a first page of 300, a second page of 500 and a fraction of 0.25 give
            // 300 + 200 * 0.25 = 350.
            final int height = Math.round(firstPageHeight + (secondPageHeight - firstPageHeight) * fraction);
            final int targetHeight = height + verticalPadding;

            // Clamp to the available size when the height is AT_MOST.
            final int finalHeight = heightMode == MeasureSpec.AT_MOST
                    ? Math.min(targetHeight, MeasureSpec.getSize(heightSpec)) : targetHeight;

            measuredAtExactHeight = true;
            // Passing an EXACTLY spec makes the base ViewPager take the blended height as its own.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
        } else {
            // Keep the flag only while the exact height matches the last measured height.
            measuredAtExactHeight = measuredAtExactHeight && heightMode == MeasureSpec.EXACTLY
                    && MeasureSpec.getSize(heightSpec) == getMeasuredHeight();
            // The flag is updated before delegating, while getMeasuredHeight still holds the
            // previous pass's value.
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        if (!pagingEnabled)
            return false;

        try {
            return super.onTouchEvent(ev);
        } catch (final IllegalArgumentException ignored) {
            return false;
        }
    }

    public void setPagingEnabled(final boolean enabled) {
        pagingEnabled = enabled;
    }

}
