/*
 * Both touch paths short-circuit on scrollingEnabled. While it is false the scroll view neither
 * intercepts a gesture from its children nor scrolls, and the base ScrollView never sees the
 * event.
 */
package desktop.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scroll view around a folder's icon grid. Scrolling is switched off while an icon in the
 * folder is dragged, so the drag is not taken over by the scroll.
 */
public class LockableScrollView extends ScrollView {
    public boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the base class is not called at all while scrolling is
        // off, so it keeps no drag state from this event.
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }
}
