/*
 * Races a timeout for one shared AtomicBoolean, and whichever clears pending first wins.
 * getAndSet(false) reads and clears the flag in one step, so a task that finds it already false
 * does nothing, and the change is applied at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On the receiver's worker, applies a state change while it is still pending; the timeout posted
 * beside it (TimeoutTask kind 12) drops the change when it runs first.
 */
public final class StateChangeTask implements Runnable {
    public final ScreenStateReceiver receiver;
    public final AtomicBoolean pending;
    public final boolean changed;
    public final boolean value;

    public StateChangeTask(ScreenStateReceiver receiver, AtomicBoolean pending, boolean changed, boolean value) {
        this.receiver = receiver;
        this.pending = pending;
        this.changed = changed;
        this.value = value;
    }

    @Override
    public final void run() {
        // pending is cleared even when changed is false, so the timeout still finds it used up.
        if (pending.getAndSet(false) && changed) {
            receiver.enabled = value;
        }
    }
}
