/*
 * Full-size FrameLayout around one child view. It reports intercepted touch events to a
 * TouchEventSink and destroys DestroyableView children when they are removed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class TouchInterceptFrameLayout extends FrameLayout {
    public final TouchEventSink touchListener;

    public TouchInterceptFrameLayout(Context context, View view, TouchEventSink touchListener) {
        super(context);
        // -1 in both dimensions is MATCH_PARENT.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(view);
        this.touchListener = touchListener;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        this.touchListener.recordTouch(motionEvent);
        // Returning false never takes the gesture, so the child still receives it.
        return false;
    }

    @Override // android.view.ViewGroup
    public final void removeAllViews() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof DestroyableView) {
                arrayList.add((DestroyableView) childAt);
            }
        }
        // Children are gathered before removal, since they can no longer be found afterwards, and
        // are destroyed only once detached.
        super.removeAllViews();
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ((DestroyableView) arrayList.get(i2)).destroy();
        }
    }
}
