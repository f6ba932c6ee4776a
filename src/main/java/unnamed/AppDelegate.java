/*
 * Groups the window-side state of an appcompat action mode as plain fields that other code fills
 * in and reads. refreshState derives the one computed value and must be called after actionMode
 * changes.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The window side of an appcompat action mode: the mode shown, the context bar that shows it
 * (in a popup, or in the decor), its fade animation and the sub-decor whose insets follow it.
 */
public final class AppDelegate {
    public Window window;
    public View subDecor;
    public androidx.appcompat.view.ActionMode actionMode;
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimator;
    /** Whether back should end the action mode: true only while one is shown. */
    public boolean backEndsActionMode;

    /** Brings what depends on the action mode in line with it after it started or ended. */
    public void refreshState() {
        // With actionMode null, as after the mode has ended, back goes back to its normal
        // handling.
        backEndsActionMode = actionMode != null;
    }
}
