/*
 * Invalidates the target whenever the observed view tree scrolls, for every kind, so the target
 * redraws on its next frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Redraws the target view when the watched view tree scrolls (kind 2, the tab bar over its
 * pager).
 */
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final View target;
    public final byte kind;

    public ScrollListener(View target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrollChanged() {
        target.invalidate();
    }
}
