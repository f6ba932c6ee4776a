/*
 * Holds the shared state of a serial task queue: the pending Runnables in first-in, first-out
 * order, the worker's state code and a count of worker runs; it holds no running logic.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Runs queued tasks one after another on a worker (DispatchRunnable3 id 23). workerState is 1 idle,
 * 2 queuing, 3 queued or 4 running; workerRunCount counts the times a worker took the queue.
 */
public final class SequentialTaskQueue {
    public static final Logger logger = Logger.getLogger(SequentialTaskQueue.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int workerState = 1;
    public long workerRunCount;
}
