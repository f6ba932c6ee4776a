/*
 * Writes value to receiver.enabled whenever changed is true, without any pending check; every kind
 * takes the same branch.
 */
package unnamed;

/** Kind 1: on the receiver's worker, a state switched on is applied to the receiver at once. */
public final class StateUpdateTask implements Runnable {
    public final ScreenStateReceiver receiver;
    public final boolean changed;
    public final boolean value;
    public final byte kind;

    public StateUpdateTask(ScreenStateReceiver receiver, boolean changed, boolean value, byte kind) {
        this.receiver = receiver;
        this.changed = changed;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // No shared flag is checked, unlike StateChangeTask, so every run with changed
                // true writes value.
                if (changed) {
                    receiver.enabled = value;
                }
                return;
        }
    }
}
