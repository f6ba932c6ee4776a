/*
 * A per-thread collection point. A render that cannot draw something calls add, and the note is
 * kept only if the current thread put a Set in place beforehand.
 */
package unnamed;

import java.util.Set;

/**
 * What a render could not draw yet (a picture that isn't there), collected per thread: a caller that
 * wants to know puts a set in current for the render (WidgetBitmapLoader), the widget types add to it.
 */
public final class PendingLoads {
    public static final ThreadLocal current = new ThreadLocal();

    /** Notes what is missing, when a caller collects. */
    public static void add(Object missing) {
        Set pending = (Set) current.get();
        // With no set in place on this thread, the note is dropped without any error.
        if (pending != null) {
            pending.add(missing);
        }
    }
}
