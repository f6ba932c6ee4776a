/*
 * A plain indeterminate ProgressBar spinner, unlike Material's shape-morphing indicator.
 */
package com.google.android.material.loadingindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Material's LoadingIndicator (a release too new to link here): an indeterminate
 * progress spinner, which is what the theme detail screen shows while previews and downloads
 * run.
 */
public class LoadingIndicator extends ProgressBar {

    public LoadingIndicator(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
