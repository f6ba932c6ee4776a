/*
 * A Binder subclass that only keeps the listener; it overrides no transaction handling.
 */
package unnamed;

import android.os.Binder;

/** The binder a browser's tab service calls back through for one session; listener gets the calls (may be null). */
public final class SessionCallback extends Binder {
    public final SessionListener listener;

    public SessionCallback(SessionListener listener) {
        this.listener = listener;
    }
}
