/*
 * Keeps TaskRecords in a queue ordered by nextRunNanos and hands the earliest one to a worker once
 * it is due. schedule, nextTask and afterRun share this object's monitor, and wait/notifyAll on it
 * let a newly added task wake a waiting worker.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.logging.Logger;

/**
 * Runs TaskRecords on worker threads (MultiTaskRunnable kind 22 is a worker): each task runs when
 * due, and again after the delay it returns. Workers are counted in running.
 */
public final class Executors2 {
    // The shared runner.
    public static final Executors2 INSTANCE = new Executors2();
    public final Logger logger = Logger.getLogger(Executors2.class.getName());
    public final PriorityQueue<TaskRecord> queue = new PriorityQueue<>((a, b) -> Long.compare(a.nextRunNanos, b.nextRunNanos));
    public int running;

    /** Queues task to run after delayNanos. */
    public synchronized void schedule(TaskRecord task, long delayNanos) {
        task.nextRunNanos = System.nanoTime() + delayNanos;
        this.queue.add(task);
        // Wakes the waiting workers, so one that is waiting for a later task sees this task if it
        // is due sooner.
        notifyAll();
    }

    /**
     * The next task, waiting until it is due; null, with this worker no longer counted, when none
     * is queued.
     */
    public synchronized TaskRecord nextTask() {
        while (true) {
            TaskRecord next = this.queue.peek();
            if (next == null) {
                // The calling worker stops here, so it is no longer counted; an empty queue is not
                // waited on.
                this.running--;
                return null;
            }
            long waitNanos = next.nextRunNanos - System.nanoTime();
            if (waitNanos <= 0) {
                return this.queue.poll();
            }
            try {
                // Splits the wait into millis and nanos: 2,500,000 ns waits 2 ms plus 500,000 ns.
                // The loop checks again after any wakeup, early or spurious.
                wait(waitNanos / 1000000L, (int) (waitNanos % 1000000L));
            } catch (InterruptedException e) {
                // Restores the interrupt flag and ends this worker.
                Thread.currentThread().interrupt();
                this.running--;
                return null;
            }
        }
    }

    /** A task finished a run: completed with a delay of 0 or more, it is queued to run again. */
    public synchronized void afterRun(TaskRecord task, long delayNanos, boolean completed) {
        // A delay of -1, or a run that did not complete, drops the task.
        if (completed && delayNanos != -1) {
            schedule(task, delayNanos);
        }
    }
}
