/*
 * Subclasses implement execute; NamedTaskQueue names the thread after name and reschedules the
 * task while execute returns zero or more.
 */
package unnamed;

/**
 * A task with a name for its thread. execute() does one run and returns the nanoseconds until the
 * next run, or -1 when done.
 */
public abstract class NamedTask {
    public final String name;
    public final boolean cancelable;

    public NamedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
