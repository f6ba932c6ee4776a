/*
 * Wrapper around a Callback that takes an integer event code and its extras Bundle; the callback
 * is fixed at construction.
 */
package unnamed;

import android.os.Bundle;

/** Hands a session's events, with their extras, to a callback on its own thread (DispatchRunnable7 kind 2). */
public final class EventCallbackWrapper {
    /** Receives event codes with their extras. */
    public interface Callback {
        void onEvent(int event, Bundle extras);
    }

    public final Callback callback;

    public EventCallbackWrapper(Callback callback) {
        this.callback = callback;
    }
}
