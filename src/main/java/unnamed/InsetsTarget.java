/*
 * A plain mutable holder for the views and scratch rectangles that window-insets handling reads
 * and adjusts. Its fields are set and read elsewhere.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * What TypedHolder.onApplyWindowInsets adjusts: the action-mode bar placed under the status bar,
 * the content root the insets are fitted in, and the two rectangles reused for that fitting.
 */
public final class InsetsTarget {
    public ActionBarContextView contextView;
    public ViewGroup contentRoot;
    public boolean overlayMode;
    public Rect insetRect;
    public Rect fitRect;
}
