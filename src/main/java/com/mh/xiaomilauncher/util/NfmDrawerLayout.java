/*
 * Forces both measure specs to EXACTLY before DrawerLayout measures, so the drawer container never
 * gets a wrap-content or unbounded spec; width and height are converted independently in the same
 * way.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A NavigationDrawerView that is always measured with exact sizes.
 */
public class NfmDrawerLayout extends DrawerLayout {

    public NfmDrawerLayout(Context context) {
        super(context, null);
    }

    public NfmDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns non-exact measure specs into EXACTLY: an AT_MOST spec keeps its size,
     * an UNSPECIFIED one takes the display's width or height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // The constant is MeasureSpec.EXACTLY, so an exact width spec passes through unchanged.
        if (widthMode != 1073741824) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST; for example AT_MOST 1080 becomes EXACTLY
            // 1080.
            if (widthMode == Integer.MIN_VALUE) {
                width = View.MeasureSpec.getSize(widthMeasureSpec);
            } else {
                // Only UNSPECIFIED reaches here; it carries no usable size, so the display width
                // in pixels is used.
                width = screenWidth;
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
        }
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                height = View.MeasureSpec.getSize(heightMeasureSpec);
            } else {
                // Same fallback for height, using the display height in pixels.
                height = screenHeight;
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
