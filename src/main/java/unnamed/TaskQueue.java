/*
 * A ConcurrentLinkedQueue, so tasks leave in insertion order and can be added and polled from
 * several threads without locking.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Tasks waiting their turn, in order; kind tells queues apart. */
public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
