/*
 * Holds a map from home items to their views and one pending bind task; the static bindView writes
 * an item's text into a view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Keeps the view shown for each home item; a pending task binds an item to its view later. */
public final class ViewRecycler {
    // The bind task waiting to run; DispatchRunnable5 kind 20 clears it when it runs.
    public Runnable pendingTask;
    /**
     * A HashMap keyed by HomeItem, so lookups depend on HomeItem's equals and hashCode.
     */
    public final Map<HomeItem, View> views = new HashMap<>();

    /** Shows the item in the view: its rename, or its label when it has none. */
    public static void bindView(HomeItem item, View view) {
        // Stored as the tag so code holding only the view can get the item back with getTag.
        view.setTag(item);
        // An empty rename counts as none, so the label is used instead.
        String label = (item.rename == null || item.rename.isEmpty()) ? item.label : item.rename;
        view.setContentDescription(label);
        // Every view gets the content description; only TextViews also show the text.
        if (view instanceof TextView) {
            ((TextView) view).setText(label);
        }
    }
}
