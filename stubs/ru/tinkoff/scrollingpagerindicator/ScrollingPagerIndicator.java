// Stand-in for ru.tinkoff's ScrollingPagerIndicator (not served): a plain View that keeps its dot
// count and the attacher that links it to a pager; no dots are drawn.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.view.View;

import unnamed.PagerListener;

public class ScrollingPagerIndicator extends View {
    /** Number of dots; -1 until the attached pager sets it. */
    public int dotCount = -1;
    public PagerListener currentAttacher;

    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    /** Detaches from any previous pager, then lets attacher link this indicator to pager. */
    public void attachToPager(Object pager, PagerListener attacher) {
        if (this.currentAttacher != null) {
            this.currentAttacher.detachFromPager();
        }
        attacher.attachToPager(this, pager);
        this.currentAttacher = attacher;
    }
}
