/*
 * An immutable label for a background task queue.
 */
package unnamed;

/** A named queue of background tasks, named in the task log. */
public final class QueueOwner {
    public final String name;

    public QueueOwner(String name) {
        this.name = name;
    }
}
