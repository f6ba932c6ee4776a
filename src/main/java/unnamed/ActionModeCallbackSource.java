/*
 * Adds the content-rect query to ActionMode.Callback, so one object can back all of Callback2.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.View;

/** The menu callbacks of a floating action mode and the rect it should float over. */
public interface ActionModeCallbackSource extends ActionMode.Callback {
    void getContentRect(ActionMode mode, View view, Rect outRect);
}
