package unnamed;

import java.util.Collections;

/** Small main-thread tasks; kind selects the task. */
public final class RunnableTask implements Runnable {
    public final byte kind;

    public RunnableTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The listener disconnected: no badges until it reports again.
                BadgeStore.counts = Collections.emptyMap();
                BadgeStore.refresh();
                return;
            case 4:
                // Battery state changed: each waiting listener runs on the main thread.
                for (Object listener : new java.util.ArrayList(DeviceStateTracker.pending)) {
                    ((Runnable) listener).run();
                }
                return;
            default:
                return;
        }
    }
}
