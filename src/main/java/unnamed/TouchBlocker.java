/*
 * Returning true from onTouch claims every event, so the view's own touch handling and click
 * detection never receive it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so the view it is set on cannot be swiped or tapped.
 */
public final class TouchBlocker implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
