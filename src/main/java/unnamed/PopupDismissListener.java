/*
 * A dismiss listener with three constructors: one takes a popup and a MainActivity, one takes a
 * FileExplorerFragment's activity, and one takes any Activity with no popup. onDismiss reads only
 * the activity and the anchor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Closing a menu popup: on the home activity the system bars are put back in the launcher's mode
 * (MultiTaskRunnable kind 28, posted to the anchor) since the popup may have changed them.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Typed as Object because the fragment constructor stores whatever fragment.activity holds;
     * only a MainActivity leads to any work.
     */
    public final Object activity;
    public final PopupWindow popup;
    public final View anchor;

    public PopupDismissListener(PopupWindow popup, View anchor, MainActivity activity) {
        this.popup = popup;
        this.anchor = anchor;
        this.activity = activity;
    }

    public PopupDismissListener(FileExplorerFragment fragment, PopupWindow popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
        this.activity = fragment.activity;
    }

    public PopupDismissListener(Activity activity, View anchor) {
        this.popup = null;
        this.anchor = anchor;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // With no anchor there is no view to post to, so nothing runs.
        if (this.activity instanceof MainActivity && this.anchor != null) {
            this.anchor.post(new MultiTaskRunnable(this, (byte) 28));
        }
    }
}
