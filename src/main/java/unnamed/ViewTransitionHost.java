/*
 * Holds a container's transition state: an ordered list of pending entries and a map from each
 * entry to the view it moves.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A container whose child views run exit and enter transitions: the entries still waiting to be
 * applied (PendingViewUpdate) and the view each entry moves; DispatchRunnable5 kind 2 ends a
 * view's transition on container.
 */
public final class ViewTransitionHost {
    public final ViewGroup container;
    public final ArrayList<Object> entries = new ArrayList<>();
    /**
     * Keys are entry objects, matched by their own equals and hashCode.
     */
    public final HashMap<Object, View> viewsByEntry = new HashMap<>();

    public ViewTransitionHost(ViewGroup container) {
        this.container = container;
    }
}
