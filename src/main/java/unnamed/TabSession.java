/*
 * An immutable bundle of one tab-service session: the service object, the SessionCallback handed
 * to it and the service's ComponentName, so one reference carries all three.
 */
package unnamed;

import android.content.ComponentName;

/** A session with a browser's tab service: the service, the callback binder given to it, and the service's component. */
public final class TabSession {
    public final Object service;
    public final SessionCallback callback;
    public final ComponentName componentName;

    public TabSession(Object service, SessionCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
