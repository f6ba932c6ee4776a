/*
 * Races connection attempts and returns the first one that succeeds. findConnection loops while
 * attempts are in flight or the planner has more plans. On each pass it starts a new plan through
 * planConnect if nothing is in flight or 250 ms have passed since the last start. Otherwise it
 * waits on readyQueue for a finished attempt. planConnect returns plans that are ready or failed
 * at once, and schedules the rest as ConnectTask jobs recorded in pendingConnects. The first
 * success cancels the other attempts. Failures are gathered into one IOException that keeps the
 * later ones as suppressed exceptions. The fields are declared as Object and cast to their working
 * types where they are used.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ConnectionFinder implements ConnectionLocator {
    /**
     * nanoTime after which the next attempt may be started even though others are still in flight.
     */
    public long waitDeadlineNanos;
    public final Object connectionPool;
    public final Object taskRunner;
    public final Object pendingConnects;
    public final Object readyQueue;

    public ConnectionFinder(RequestSource source, ArrayList baseUrl, long baseHeaders, RequestLogger logger, MediaTypeInfo mediaType) {
        this.connectionPool = source;
        this.taskRunner = baseUrl;
        this.waitDeadlineNanos = baseHeaders;
        this.pendingConnects = logger;
        this.readyQueue = mediaType;
    }

    public ConnectionFinder(ConnectPlanner source, TaskScheduler baseUrl) {
        // A null scheduler fails at once with a NullPointerException.
        if (baseUrl == null) throw null;

        this.connectionPool = source;
        this.taskRunner = baseUrl;

        // On the first pass nothing is pending, so a plan is started whatever this holds.
        this.waitDeadlineNanos = Long.MIN_VALUE;
        this.pendingConnects = new CopyOnWriteArrayList();
        this.readyQueue = new LinkedBlockingDeque();
    }

    /**
     * Cancels every in-flight attempt. An attempt that offers a follow-up plan has that plan
     * queued at the back of the planner's deferred plans, so it is retried later. Iterating the
     * copy-on-write list walks a snapshot, so cancelling does not disturb the loop.
     */
    public final void cancelPending() {
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.pendingConnects;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            ConnectPlan request = (ConnectPlan) it.next();
            request.cancel();
            ConnectPlan next = request.getNext();
            if (next == null) continue;
            ((ConnectPlanner) this.connectionPool).deferredPlans.addLast(next);
        }
        copyOnWriteArrayList.clear();
    }

    @Override
    public final PooledConnection findConnection() {
        try {
            IOException throwable = null;

            try {
                while (!((CopyOnWriteArrayList) this.pendingConnects).isEmpty()
                        || ((ConnectPlanner) this.connectionPool).hasNextPlan(null)) {

                    // Checked on every pass; the IOException still goes through the finally block,
                    // which cancels pending attempts.
                    if (((ConnectPlanner) this.connectionPool).call.canceled) throw new IOException("Canceled");

                    long now = System.nanoTime();
                    long sleepDurationNanos = this.waitDeadlineNanos - now;
                    ConnectOutcome plan = null;

                    // Starts another attempt when none is in flight or the stagger has expired.
                    // Example: attempt A starts at t=0 and the deadline becomes 250 ms. A poll
                    // that times out at 250 ms loops back with sleepDurationNanos <= 0, so attempt
                    // B starts and the deadline moves to 500 ms.
                    if (((CopyOnWriteArrayList) this.pendingConnects).isEmpty() || sleepDurationNanos <= 0) {

                        plan = planConnect();
                        // 250000000 ns is 250 ms; the full interval is also used as the wait
                        // below.
                        this.waitDeadlineNanos = now + 250000000;
                        sleepDurationNanos = 250000000;
                    }

                    // No immediate outcome, so it waits for a scheduled attempt to finish. If
                    // nothing is in flight, it does not wait and the loop condition is checked
                    // again.
                    if (plan == null) {
                        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.pendingConnects;
                        if (!copyOnWriteArrayList.isEmpty()) {
                            LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) this.readyQueue;
                            plan = (ConnectOutcome) linkedBlockingDeque.poll(sleepDurationNanos, timeUnit);

                            if (plan != null) {
                                // The finished attempt leaves the in-flight list, so cancelPending
                                // will not cancel it.
                                copyOnWriteArrayList.remove(plan.plan);

                            } else plan = null;

                        } else plan = null;

                        if (plan == null) continue;
                    }

                    // An outcome with neither a follow-up nor a failure is a success. The other
                    // attempts are cancelled first; a plan that is not yet ready is completed
                    // through getPending and checked again.
                    if (plan.nextPlan == null && plan.failure == null) {
                        cancelPending();
                        if (!plan.plan.isReady()) plan = plan.plan.getPending();

                        if (plan.nextPlan == null && plan.failure == null) return plan.plan.getResult();
                    }

                    // Only the first IOException is kept as the one to throw. A
                    // FatalConnectException ends the search early, and any non-IO throwable
                    // propagates at once.
                    Throwable tt = plan.failure;
                    if (tt != null) {
                        if (tt instanceof IOException) {
                            if (throwable == null) throwable = (IOException) tt;
                            else kotlin.ExceptionsKt.addSuppressed(throwable, tt);

                            if (tt instanceof FatalConnectException) break;

                        } else throw tt;
                    }

                    // A follow-up plan goes to the front of the deferred plans, so it is tried
                    // before the ones queued earlier.
                    ConnectPlan nextPlan = plan.nextPlan;
                    if (nextPlan != null) ((ConnectPlanner) this.connectionPool).deferredPlans.addFirst(nextPlan);
                }

            } finally {
                // 执行清理任务
                cancelPending();
            }

            if (throwable == null) throw null;
            // Reached when the loop ends without a success; the collected failure is thrown.
            throw throwable;

        } catch (Throwable th) {
            // Passes checked exceptions through unchanged without a throws clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns an outcome the caller can use at once, or null if there is no plan or the plan was
     * handed off to run asynchronously. An exception from nextPlan is wrapped in a
     * FailedConnectPlan, whose stored outcome is returned.
     */
    public final ConnectOutcome planConnect() {
        ConnectPlanner planner = (ConnectPlanner) this.connectionPool;
        if (!planner.hasNextPlan(null)) return null;
        ConnectPlan plan;
        try {
            plan = planner.nextPlan();
        } catch (Throwable th) {
            plan = new FailedConnectPlan(th);
        }
        // A plan that is already ready is returned without being scheduled.
        if (plan.isReady()) {
            return new ConnectOutcome(plan, null, 6);
        }
        if (plan instanceof FailedConnectPlan) return ((FailedConnectPlan) plan).outcome;
        ((CopyOnWriteArrayList) this.pendingConnects).add(plan);
        // The task tag holds the client name and the address URL in redacted form. The task is
        // scheduled on a new queue with no delay.
        String tag = HttpUtil.clientName + " connect " + planner.address.url.redact();
        ((TaskScheduler) this.taskRunner).newQueue().schedule(new ConnectTask(tag, plan, this), 0L);
        return null;
    }

    @Override
    public final ConnectPlanner getConnectionPool() {
        return (ConnectPlanner) this.connectionPool;
    }

    /**
     * Because of erasure the cast does nothing at run time, so the throwable is thrown as it is.
     * The RuntimeException return type lets callers write throw rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
