/*
 * Holds a bounded queue of report jobs and a step counter that rises while the queue is full and
 * falls while it has room, by one per elapsed rate slot. send passes straight to the sender, and
 * getStep must be called over time to move the step.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends queued reports one at a time at ratePerMinute; while the queue stays full the delay grows
 * by base for each step (FolderCreateTask kind 4), and steps fall back as it drains.
 */
public final class ReportQueue {
    /** Sends one report and completes the callback when done. */
    public interface Sender {
        void send(PendingReport report, ResultCallback3 callback);
    }

    /** Reports sent in a row without a pause. */
    public static final class RetryState {
        public final AtomicInteger count = new AtomicInteger();
    }

    public final double ratePerMinute;
    public final double base;
    public final BlockingQueue<Runnable> queue;
    public final Sender sender;
    public final RetryState retryState = new RetryState();
    public int step;
    public long stepStartMs;

    public ReportQueue(double ratePerMinute, double base, int capacity, Sender sender) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
        this.queue = new ArrayBlockingQueue<>(capacity);
        this.sender = sender;
    }

    public void send(PendingReport report, ResultCallback3 callback) {
        sender.send(report, callback);
    }

    /** Steps up by the slots passed while the queue is full, down by them otherwise (0..100). */
    public int getStep() {
        long now = System.currentTimeMillis();
        // The first call starts the clock, so it yields zero slots.
        if (stepStartMs == 0L) {
            stepStartMs = now;
        }
        // A slot lasts 60000 / ratePerMinute ms; at 6 per minute that is 10000 ms, so 25 s since
        // stepStartMs gives 2 slots.
        int slots = (int) ((now - stepStartMs) / (60000.0d / ratePerMinute));
        // A full queue adds the slots, capped at 100; otherwise they are subtracted, floored at 0,
        // so step 3 minus 2 slots gives 1.
        int next = queue.remainingCapacity() == 0 ? Math.min(100, step + slots) : Math.max(0, step - slots);
        // The start time resets only when the step changes, so partial slots keep adding up across
        // calls.
        if (next != step) {
            step = next;
            stepStartMs = now;
        }
        return next;
    }
}
