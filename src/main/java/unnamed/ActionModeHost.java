/*
 * Pairs a view with its action mode. actionMode starts null and is reassigned from outside.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

/** A view and the floating action mode (text toolbar) started on it, while one is shown. */
public final class ActionModeHost {
    public final View view;
    public ActionMode actionMode;

    public ActionModeHost(View view) {
        this.view = view;
    }
}
