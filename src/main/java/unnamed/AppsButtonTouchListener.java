/*
 * Scales the apps button icon to 88% over 90 ms on press, and back to full size over 120 ms on
 * release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Press feedback of the dock's apps button: its icon shrinks while pressed. The touch is not
 * consumed, so the click listener still opens the drawer.
 */
public final class AppsButtonTouchListener implements View.OnTouchListener {
    public final HomeDock dock;
    public final ImageView icon;

    public AppsButtonTouchListener(HomeDock dock, ImageView icon) {
        this.dock = dock;
        this.icon = icon;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.icon.animate().scaleX(0.88f).scaleY(0.88f).setDuration(90).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the size too, so a touch taken over by a parent view does not leave
            // the icon shrunk.
            case MotionEvent.ACTION_CANCEL:
                this.icon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs;
        // moves and other actions are ignored.
        return false;
    }
}
