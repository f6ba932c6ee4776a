/*
 * Places up to three children in one row on a shared text baseline, in child order from the start
 * edge with a 10dp gap between visible ones; children past the third are neither measured nor
 * placed. onMeasure sizes the third child first at its natural width, then splits the remaining
 * width between the first two, cutting the first when both do not fit, and stores the row baseline
 * in baselineY. onLayout then aligns each visible child's baseline to baselineY, and getBaseline
 * reports it so the row can be baseline-aligned in its own parent.
 */
package com.mh.xiaomilauncher.adapters.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.StringUtil;

public final class NotiLineLayout extends ViewGroup {
    /**
     * Distance from this view's top to the shared baseline, set in onMeasure; -1 before the first
     * measure, which getBaseline reports as no baseline.
     */
    public int baselineY = -1;
    /**
     * Gap between neighbouring visible children: 10dp rounded to pixels, e.g. 28 at density 2.75.
     */
    public final int spacing;

    public NotiLineLayout(@NonNull final Context context) {
        this(context, null);
    }

    public NotiLineLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(context.getResources().getDisplayMetrics().density * 10);
    }

    /**
     * Also counts a missing child as not visible, since getChildAt returns null past the child
     * count.
     */
    public static boolean isViewVisible(@Nullable final View view) {
        return view != null && view.getVisibility() != View.GONE;
    }

    @Override
    public int getBaseline() {
        return baselineY;
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Start position in local coordinates: the inner right edge in RTL, where children are
        // placed leftwards, otherwise the inner left edge.
        int firstPos = rtl ? (r - l - getPaddingRight()) : getPaddingLeft();
        final int bound = Math.min(3, getChildCount());
        for (int i = 0; i < bound; ++i) {
            final View view = getChildAt(i);
            if (isViewVisible(view)) {
                final int childWidth = view.getMeasuredWidth();
                final int childHeight = view.getMeasuredHeight();
                // A child with no baseline (-1) sits with its bottom on the row baseline;
                // onMeasure uses the same rule, so positions match the measured height.
                final int childBaseline = view.getBaseline() >= 0 ? view.getBaseline() : childHeight;
                final int childTop = baselineY - childBaseline;
                int spacing = this.spacing;
                if (rtl) {
                    view.layout(
                            firstPos - childWidth,
                            childTop,
                            firstPos,
                            childTop + childHeight
                    );
                    firstPos = firstPos - childWidth - spacing;
                } else {
                    view.layout(
                            firstPos,
                            childTop,
                            firstPos + childWidth,
                            childTop + childHeight
                    );
                    firstPos = firstPos + childWidth + spacing;
                }
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final View clear = getChildAt(0);
        final View title = getChildAt(1);
        final View time = getChildAt(2);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width becomes a large value with headroom, so adding widths and spacing
        // to it cannot overflow an int.
        final int availableWidth = widthMode == MeasureSpec.UNSPECIFIED ?
                Integer.MAX_VALUE >> 2 :
                Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        // Children wrap their content within this view's height less vertical padding.
        final int childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec,
                getPaddingTop() + getPaddingBottom(),
                LayoutParams.WRAP_CONTENT
        );
        // Unspecified width lets the first two children report their natural width.
        final int zeroSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int visibleChildCount = 0;
        final int bound = Math.min(3, getChildCount());
        for (int i = 0; i < bound; ++i) {
            if (isViewVisible(getChildAt(i))) ++visibleChildCount;
        }
        // One gap between each pair of visible children, e.g. three visible at 28px spacing take
        // 56px.
        final int fixedSpacingWidth = spacing * Math.max(0, visibleChildCount - 1);
        int timeWidth = 0;
        int clearWidth = 0;
        int titleWidth = 0;
        // The third child is measured first and may take all width left after the gaps, so it only
        // gives way when nothing else fits.
        if (isViewVisible(time)) {
            time.measure(
                    MeasureSpec.makeMeasureSpec(
                            Math.max(0, availableWidth - fixedSpacingWidth),
                            MeasureSpec.AT_MOST
                    ),
                    childHeightSpec
            );
            timeWidth = time.getMeasuredWidth();
        }
        final int remainWidth = Math.max(0, availableWidth - fixedSpacingWidth - timeWidth);
        if (isViewVisible(clear)) {
            clear.measure(zeroSpec, childHeightSpec);
            clearWidth = clear.getMeasuredWidth();
        }
        if (isViewVisible(title)) {
            title.measure(zeroSpec, childHeightSpec);
            titleWidth = title.getMeasuredWidth();
        }
        final int desiredWidth = clearWidth + titleWidth;
        // Example: remainWidth 500 with natural widths 400 and 300 keeps min(300, 200) = 200 for
        // the second child, so the first gets 300 and the second 500 - 300 = 200; with the first
        // child hidden, the second is simply capped at remainWidth.
        if (desiredWidth > remainWidth) {
            // The first child gives way, keeping up to 40% of the space for the second one.
            final int fullShare = remainWidth - (isViewVisible(clear) ?
                    Math.min(titleWidth, Math.round(remainWidth * 0.4f)) :
                    Math.min(titleWidth, remainWidth));
            clearWidth = Math.min(clearWidth, fullShare);
            titleWidth = Math.min(titleWidth, remainWidth - clearWidth);
        }
        // Children are measured again at exactly their assigned widths so a shortened child fits
        // its share.
        if (isViewVisible(clear)) {
            clear.measure(
                    MeasureSpec.makeMeasureSpec(clearWidth, MeasureSpec.EXACTLY),
                    childHeightSpec
            );
        }
        if (isViewVisible(title)) {
            title.measure(
                    MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                    childHeightSpec
            );
        }
        // ascent is the tallest part above the baseline and descent the tallest below, so the row
        // is just high enough for every child on one baseline; onLayout places children from the
        // resulting baselineY.
        int ascent = 0;
        int descent = 0;
        for (int i = 0; i < Math.min(3, getChildCount()); ++i) {
            final View view = getChildAt(i);
            if (!isViewVisible(view)) continue;
            final int viewHeight = view.getMeasuredHeight();
            final int viewBaseline = view.getBaseline() >= 0 ? view.getBaseline() : viewHeight;
            ascent = Math.max(ascent, viewBaseline);
            descent = Math.max(descent, viewHeight - viewBaseline);
        }
        baselineY = getPaddingTop() + ascent;
        final int desiredContentWidth = StringUtil.sum(clearWidth, titleWidth, timeWidth, fixedSpacingWidth);
        final int measuredWidth;
        // EXACTLY takes the given width; otherwise the width is the children plus gaps plus
        // horizontal padding, capped at the spec size under AT_MOST.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(widthSize, desiredContentWidth + getPaddingLeft() + getPaddingRight());
                break;
            default:
                measuredWidth = Math.min(Integer.MAX_VALUE, desiredContentWidth + getPaddingLeft() + getPaddingRight());
                break;
        }
        final int contentHeight = getPaddingTop() + ascent + descent + getPaddingBottom();
        setMeasuredDimension(
                measuredWidth,
                resolveSize(contentHeight, heightMeasureSpec)
        );
    }

    /**
     * The row does not scroll, so children show their pressed state at once instead of after a tap
     * delay.
     */
    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
