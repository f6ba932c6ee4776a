/*
 * Carries the context, the app list and two lookup maps for the chooser's apps page. adapter is
 * the only field that isn't final and starts null until it is set later.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The apps page of the action chooser: its apps and maps, handed with the page's view to
 * TaggedRunnable kind 4, which sets the list's adapter.
 */
public final class ListBinding {
    public final Context context;
    /**
     * An untyped list, so its element type is fixed only by the code that reads it.
     */
    public final List items;
    // The user profile of each app, by its userId.
    public final HashMap layout;
    // The app icons already loaded, by package.
    public final HashMap options;
    public ChooserListAdapter adapter;

    public ListBinding(Context context, List items, HashMap layout, HashMap options) {
        this.context = context;
        this.items = items;
        this.layout = layout;
        this.options = options;
    }
}
