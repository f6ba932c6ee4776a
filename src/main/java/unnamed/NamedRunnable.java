/*
 * Wraps a task so thread dumps show the given name while it runs on a pooled thread.
 */
package unnamed;

/**
 * Runs a task on a pool thread under the given name (the screen that queued it), then gives the
 * thread its old name back.
 */
public final class NamedRunnable implements Runnable {
    public final Runnable task;
    public final String name;

    public NamedRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(this.name);
        try {
            this.task.run();
        } finally {
            thread.setName(oldName);
        }
    }
}
