/*
 * Immutable result of one connect step, carrying the plan that ran, an optional follow-up plan and
 * an optional failure.
 */
package unnamed;

/**
 * What one connect step of a plan gave: a plan to try next, or the failure, or neither on success.
 */
public final class ConnectOutcome {
    public final ConnectPlan plan;
    public final ConnectPlan nextPlan;
    public final Throwable failure;

    public ConnectOutcome(ConnectPlan plan, ConnectPlan nextPlan, Throwable failure) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.failure = failure;
    }

    /** Bit 2 of defaults leaves nextPlan unset, bit 4 leaves failure unset. */
    public ConnectOutcome(ConnectPlan plan, ConnectPlan nextPlan, int defaults) {
        // Only bit 2 is read: defaults 2 makes nextPlan null, and failure is always null from this
        // constructor.
        this(plan, (defaults & 2) != 0 ? null : nextPlan, null);
    }
}
