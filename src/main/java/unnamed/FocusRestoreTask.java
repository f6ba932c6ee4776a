/*
 * Data holder for deferred keyboard work on one view. factory reaches the input method, queue
 * collects requests in an array of 16 slots to start, and pendingView stays null until it is
 * assigned.
 */
package unnamed;

import android.view.View;

/**
 * The keyboard requests of a text input queued during a frame; TaskDispatcher2 kind 25 plays the
 * last of them on the input method once the frame is done.
 */
public final class FocusRestoreTask {
    public final InputMethodBridge factory;
    public final View view;
    public final KeyboardEventQueue queue = new KeyboardEventQueue(new Object[16]);
    public Object pendingView;

    public FocusRestoreTask(InputMethodBridge factory, View view) {
        this.factory = factory;
        this.view = view;
    }
}
