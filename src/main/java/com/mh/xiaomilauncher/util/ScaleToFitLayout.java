/*
 * Lets FrameLayout place the children normally, then shrinks any child that overflows the padded
 * content area by setting one scale factor on both axes; a child that already fits keeps a scale
 * of 1.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scales each visible child down uniformly so it fits inside this view's padded
 * bounds. Children are never scaled up.
 */
public class ScaleToFitLayout extends FrameLayout {
    public ScaleToFitLayout(Context context) {
        super(context);
    }

    public ScaleToFitLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Despite their names, these hold the content width and height left after padding.
        int paddingRight = (r - l) - (getPaddingRight() + getPaddingLeft());
        int paddingBottom = (b - t) - (getPaddingBottom() + getPaddingTop());
        if (paddingRight > 0 && paddingBottom > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() != View.GONE) {
                    int measuredWidth = childAt.getWidth();
                    int measuredHeight = childAt.getHeight();
                    // Zero-size children are skipped so the ratios never divide by zero.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        // The smaller ratio keeps the aspect ratio: a 300x200 area with a 600x250
                        // child gives min(0.5, 0.8) = 0.5, and the cap of 1 prevents enlarging.
                        float min = Math.min(1.0f, Math.min((float) paddingRight / measuredWidth, (float) paddingBottom / measuredHeight));
                        childAt.setScaleX(min);
                        childAt.setScaleY(min);
                    }
                }
            }
        }
    }
}
