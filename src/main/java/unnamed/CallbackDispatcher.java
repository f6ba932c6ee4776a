/*
 * A Runnable that removes the given lifecycle callbacks from the application when run. Kind 2 and
 * every other kind take the same path, so kind does not change the effect.
 */
package unnamed;

import android.app.Application;

/**
 * Posted after an activity relaunch (DispatchRunnable kind 1): kind 2 unregisters the lifecycle
 * callbacks from the application.
 */
public final class CallbackDispatcher implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;
    public final byte kind;

    public CallbackDispatcher(Application application, Application.ActivityLifecycleCallbacks callbacks, byte kind) {
        this.application = application;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
                return;
            default:
                this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
                return;
        }
    }
}
