/*
 * Runs as a delayed Runnable and branches on kind. Kind 12 clears a shared in-progress flag passed
 * as arg, and every other kind calls onTimeout on a SignalCallback target.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A delayed timeout; kind 5 ends a signal collection that the adapter did not answer in time,
 * kind 12 a screen-state change that its worker did not apply within a second.
 */
public final class TimeoutTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public TimeoutTask(Object target, byte kind) {
        this(target, null, kind);
    }

    public TimeoutTask(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                // The screen-state change (StateChangeTask) took too long: it is dropped.
                if (((AtomicBoolean) this.arg).getAndSet(false)) {
                    Log.w("ScreenStateReceiver", "State change timed out");
                }
                return;
            default:
                ((SignalCallback) this.target).onTimeout();
                return;
        }
    }
}
