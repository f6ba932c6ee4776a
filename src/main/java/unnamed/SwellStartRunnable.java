/*
 * Finishes a search bar swell. The bar is either recorded as active and handed to the callback,
 * or, when the activity is closing, put back to its unswollen state. The callback is called
 * exactly once for kind 6.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

import desktop.widgets.SearchBarLayout;

/**
 * Runs when a search bar's swell animation ends (kind 6): the bar becomes the active one, which
 * SearchBarLayout.settleActive later shrinks back, and the callback gets it. When the activity is
 * finishing, the bar settles at once and the callback gets null.
 */
public final class SwellStartRunnable implements Runnable {
    public final SearchBarLayout layout;
    public final SwellCallback callback;
    public final Activity activity;
    public final byte kind;

    public SwellStartRunnable(SearchBarLayout layout, SwellCallback callback, Activity activity, byte kind) {
        this.layout = layout;
        this.callback = callback;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 6 does anything; other kinds return without calling the callback.
        switch (kind) {
            case 6:
                if (activity.isFinishing()) {
                    // Swell 0 and restored clipping return the bar to its resting state before the
                    // callback receives null.
                    layout.setSwell(0);
                    layout.restoreClipping();
                    callback.complete(null);
                    return;
                }
                // A weak reference keeps the static field from stopping the bar from being
                // collected.
                SearchBarLayout.activeLayout = new WeakReference(layout);
                callback.complete(layout);
                break;
        }
    }
}
