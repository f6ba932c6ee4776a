/*
 * A UI-thread follow-up for a FolderCreateTask's save, which touches nothing but the task's arg3.
 */
package unnamed;

/**
 * Posted on the UI thread once FolderCreateTask kind 9 has stored every item (kind 0): the task's
 * Closeable2 in arg3, when there is one, refreshes, as after a single item (MultiTaskRunnable).
 */
public final class ItemsSavedRunnable implements Runnable {
    public final FolderCreateTask task;
    public final byte kind;

    public ItemsSavedRunnable(FolderCreateTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object callback = task.arg3;
        // Anything in arg3 that isn't a Closeable2, including null, is ignored.
        if (callback instanceof Closeable2) {
            ((Closeable2) callback).refresh();
        }
    }
}
