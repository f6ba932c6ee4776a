/*
 * Keys are held weakly, so a view's animator entry disappears once the view is garbage collected.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * The view animator map of androidx.core's ViewCompat, which keeps it private: a view to the
 * ViewPropertyAnimatorCompat animating it (ActionModeCallbackHolder's action mode steps).
 */
public final class ViewCompat {
    public static final WeakHashMap animators = new WeakHashMap();
}
