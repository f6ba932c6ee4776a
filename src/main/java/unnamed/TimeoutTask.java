package unnamed;

/**
 * A delayed timeout; kind 5 ends a signal collection that the adapter did not answer in time.
 */
public final class TimeoutTask implements Runnable {
    public final Object target;
    public final byte kind;

    public TimeoutTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((SignalCallback) this.target).onTimeout();
                return;
        }
    }
}
