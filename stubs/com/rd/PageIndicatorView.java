/*
 * Draws nothing, unlike the library's indicator of dots.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.romandanylyk pageindicatorview (not served): a view marking the selected page,
 * that can be put idle (faded out by its owner).
 */
public class PageIndicatorView extends View {
    public int count;
    public int selection;
    public boolean idle;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }
}
