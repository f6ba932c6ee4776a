/*
 * Keeps a weakly keyed registry of widget controllers under one lock. Callers register a
 * controller with its view, then query by class to reach every widget of a kind or to test whether
 * any is present.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The controllers of the home-screen widgets now shown, each kept by its view, so that a battery,
 * theme or time change can reach every widget of a kind. A widget whose view is gone drops out.
 */
public final class AppCache {
    public final WeakHashMap<View, Object> controllers = new WeakHashMap<>();

    public synchronized void register(View view, Object controller) {
        controllers.put(view, controller);
    }

    // Every registered controller of this class.
    public synchronized <T> ArrayList<T> getAll(Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        // The WeakHashMap has already dropped entries whose views were collected, so only live
        // widgets are returned. An empty registry gives an empty list, never null.
        for (Map.Entry<View, Object> entry : controllers.entrySet()) {
            if (type.isInstance(entry.getValue())) {
                found.add(type.cast(entry.getValue()));
            }
        }
        return found;
    }

    public synchronized boolean containsAny(Class<?>... types) {
        for (Object controller : controllers.values()) {
            for (Class<?> type : types) {
                if (type.isInstance(controller)) {
                    return true;
                }
            }
        }
        return false;
    }
}
