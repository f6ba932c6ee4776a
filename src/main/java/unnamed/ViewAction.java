/*
 * run clicks the stored view through performClick, so the same click handler runs as it would for
 * a user's tap.
 */
package unnamed;

import android.view.View;

/** Presses view again (kind 1: after a wallpaper is unlocked, its share button). */
public final class ViewAction implements Runnable {
    public final View view;
    public final byte kind;

    public ViewAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.performClick();
    }
}
