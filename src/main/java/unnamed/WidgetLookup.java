/*
 * Only keeps the home activity reference; it has no other state or methods.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** Looks up a requested launcher widget among the stored home items for the home activity. */
public final class WidgetLookup {
    public final MainActivity activity;

    public WidgetLookup(MainActivity activity) {
        this.activity = activity;
    }
}
