/*
 * A Binder subclass carrying the controller and the callback that the service's replies go
 * through.
 */
package unnamed;

import android.os.Binder;

/** The binder the overlay service answers through; it keeps the controller and the caller's callback. */
public final class OverlayBinderCallback extends Binder {
    /**
     * Both references are set once at construction.
     */
    public final OverlayController controller;
    public final OverlayCallback callback;

    public OverlayBinderCallback(OverlayController controller, OverlayCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
