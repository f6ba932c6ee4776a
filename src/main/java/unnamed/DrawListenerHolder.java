/*
 * Posts a DispatchRunnable3 of kind 10 to the front of the main handler's queue from an
 * OnDrawListener, so its work runs ahead of messages already queued once the view has drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Waits for the first draw of view: on it, DispatchRunnable3 kind 10 is posted to the front of
 * the main queue, marks the draw done and removes this listener.
 */
public final class DrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    public static final class DrawState {
        public boolean drawn;
        public final ArrayList<View> pendingViews = new ArrayList<>();
    }

    public final DrawState state;
    public final View view;

    public DrawListenerHolder(DrawState state, View view) {
        this.state = state;
        this.view = view;
    }

    @Override
    public void onDraw() {
        // onDraw fires on every frame until the listener is gone, and ViewTreeObserver does not
        // allow removing an OnDrawListener from inside onDraw. The flag stops posting only once
        // the posted runnable has set it, so frames drawn before that still post.
        if (!this.state.drawn) {
            ActivityRecreateHelper.mainHandler.postAtFrontOfQueue(new DispatchRunnable3(this, this, (byte) 10, false));
        }
    }
}
