/*
 * Named task that runs one plan's connectTcp, turns any throwable into a failed outcome, and
 * queues that outcome only while the plan is still pending.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the TCP step of one plan for ConnectionFinder and hands the outcome to its ready queue,
 * unless the finder has dropped the plan meanwhile.
 */
public final class ConnectTask extends NamedTask {
    public final ConnectPlan plan;
    public final ConnectionFinder finder;

    public ConnectTask(String name, ConnectPlan plan, ConnectionFinder finder) {
        super(name, true);
        this.plan = plan;
        this.finder = finder;
    }

    @Override
    public final long execute() {
        ConnectOutcome outcome;
        try {
            outcome = this.plan.connectTcp();
        } catch (Throwable th) {
            // Catching Throwable keeps a failure in the TCP step from ending the task; the finder
            // sees it as the outcome's failure.
            outcome = new ConnectOutcome(this.plan, null, th);
        }
        // A plan no longer in pendingConnects has its outcome dropped, so the finder never
        // receives it.
        if (((CopyOnWriteArrayList) this.finder.pendingConnects).contains(this.plan)) {
            ((BlockingQueue) this.finder.readyQueue).add(outcome);
        }
        return -1L;
    }
}
