/*
 * A PopupWindow subclass with two extra public fields: the popup it stands in for, and whether its
 * close is still pending.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/** A popup window whose close was requested (pending) for the popup it replaced (TaskDispatcher2 kind 15). */
public class PendingPopup extends PopupWindow {
    public Object popup;
    public boolean pending;

    public PendingPopup(Context context) {
        super(context);
    }
}
