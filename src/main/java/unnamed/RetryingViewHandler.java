/*
 * Calls back at once when the view has a positive width and height. Otherwise, while retries
 * remain, it posts a DispatchRunnable4 to the view's message queue, and at zero it gives up
 * without calling back.
 */
package unnamed;

import android.view.View;

/**
 * Hands a view to a callback once it has a size; until then it tries again on the view's next
 * frame (DispatchRunnable4 kind 5), at most retriesLeft more times.
 */
public final class RetryingViewHandler {
    public void handle(View view, ViewCallback callback, int retriesLeft) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onViewReady(view);
        } else if (retriesLeft > 0) {
            view.post(new DispatchRunnable4(this, view, callback, retriesLeft));
        }
    }
}
