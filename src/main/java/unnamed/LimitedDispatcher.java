/*
 * Limits concurrency on top of another dispatcher. dispatch queues each task and, if fewer than
 * parallelism workers run, claims a worker slot and sends a TaskDispatcher with the first task to
 * dispatcher. Workers take further tasks through obtainTask, which gives the slot back when the
 * queue is empty. runningWorkers changes only through runningWorkersUpdater, and workerLock makes
 * each check-and-change of the count a single step.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs tasks on dispatcher with at most parallelism of them at once: each worker
 * (TaskDispatcher kind 11) drains the queue and gives its thread back now and then.
 */
public final class LimitedDispatcher extends CoroutineDispatcher {
    /**
     * An atomic updater over the volatile runningWorkers field; the name string must match that
     * field exactly, or class initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> runningWorkersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Object workerLock = new Object();
    public volatile int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Queued before any check, so the task is never lost: either a new worker takes it or a
        // running one finds it on its next poll.
        this.queue.add(block);
        // A fast path without the lock; it is checked again under workerLock because two callers
        // could both see room.
        if (this.runningWorkers >= this.parallelism) {
            return;
        }
        synchronized (this.workerLock) {
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            runningWorkersUpdater.incrementAndGet(this);
        }
        // The new worker's first task. It is null when another worker took the queued task
        // meanwhile, and obtainTask has then already given the slot back.
        Runnable first = obtainTask();
        if (first != null) {
            // The worker is started only with a task in hand, so no worker runs idle on
            // dispatcher.
            this.dispatcher.dispatch(this, new TaskDispatcher(first, this, (byte) 11));
        }
    }

    /** The next queued task, or null after the worker was given back because the queue is empty. */
    public Runnable obtainTask() {
        while (true) {
            Runnable next = this.queue.poll();
            if (next != null) {
                return next;
            }
            // The decrement and the emptiness check share the lock with dispatch's
            // check-and-increment, so a task added in between is either seen here or finds a free
            // slot there.
            synchronized (this.workerLock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.isEmpty()) {
                    return null;
                }
                // A task arrived after the poll failed, so the slot is taken back and the loop
                // polls again. Example: with parallelism 1, a worker polls null; dispatch adds a
                // task, sees 1 running and returns; here the queue is not empty, so this worker
                // keeps it.
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }
}
