/*
 * Extends the Material swipe-dismiss behavior with a readable copy of the last swipe direction it
 * was given.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** A swipe-to-dismiss behavior that remembers its swipe direction (0 start to end, 1 end to start, 2 any). */
public class DismissBehavior<V extends View> extends SwipeDismissBehavior<V> {
    /**
     * Holds SWIPE_DIRECTION_ANY until setSwipeDirection first runs.
     */
    public int direction = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        // The copy is stored after the super call, so it follows every direction passed in.
        this.direction = direction;
    }
}
