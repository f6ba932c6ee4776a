package unnamed;

import java.util.ArrayList;

/**
 * Hands database row ids back on the main thread. Kind 14: each new empty home slot gets the id
 * its row was stored under (-1 when it was not stored), index for index, then the follow-up runs.
 */
public final class ResultRunnable implements Runnable {
    public final ArrayList targets;
    public final long[] ids;
    public final TaskRunnable2 callback;
    public final byte kind;

    public ResultRunnable(ArrayList targets, long[] ids, TaskRunnable2 callback, byte kind) {
        this.targets = targets;
        this.ids = ids;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                for (int i = 0; i < targets.size() && i < ids.length; i++) {
                    ((HomeItem) targets.get(i)).itemId = ids[i];
                }
                if (callback != null) {
                    callback.run();
                }
                return;
        }
    }
}
