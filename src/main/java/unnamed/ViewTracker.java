/*
 * Single-method interface; implementations decide what tracking means.
 */
package unnamed;

import android.view.View;

/** Tracks a view together with the key/value pair it was bound to. */
public interface ViewTracker {
    void track(View view, KeyValuePair pair);
}
