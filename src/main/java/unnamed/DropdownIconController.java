/*
 * Rotates a dropdown field's end icon to match whether its popup is showing.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The end icon (an arrow) of a dropdown field: it turns up while the field's popup shows and back
 * down when it closes (DispatchRunnable kind 19 syncs it with the popup).
 */
public class DropdownIconController {
    public final AutoCompleteTextView autoCompleteView;
    public final View endIconView;
    public boolean dropdownShowing;

    public DropdownIconController(AutoCompleteTextView autoCompleteView, View endIconView) {
        this.autoCompleteView = autoCompleteView;
        this.endIconView = endIconView;
    }

    /** Turns the arrow up (180 degrees) when the popup shows, back to 0 when it does not. */
    public void animateEndIcon(boolean popupShowing) {
        // rotation() animates to an absolute angle over 200 ms, so repeated calls with the same
        // flag leave the icon still, and a call made mid-animation continues from the current
        // angle.
        this.endIconView.animate().rotation(popupShowing ? 180.0f : 0.0f).setDuration(200L).start();
    }
}
