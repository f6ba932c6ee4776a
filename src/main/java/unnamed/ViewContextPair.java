/*
 * An immutable pairing; context is typed Object, so callers cast it back to the type they stored.
 */
package unnamed;

import android.view.View;

/** A view and the context object it belongs to (a FileExplorerFragment for TaggedRunnable 25). */
public final class ViewContextPair {
    public final View view;
    public final Object context;

    public ViewContextPair(View view, Object context) {
        this.view = view;
        this.context = context;
    }
}
