/*
 * A ConnectPlan that is never ready. connectTcp and getPending both return the same stored
 * outcome, which holds the failure and no next plan. Asking it for a result, cancelling it or
 * asking for a next plan throws IllegalStateException.
 */
package unnamed;

/**
 * A plan that could not be made: each step gives the failure that stopped it.
 */
public final class FailedConnectPlan implements ConnectPlan {
    public final ConnectOutcome outcome;

    public FailedConnectPlan(Throwable failure) {
        this.outcome = new ConnectOutcome(this, null, failure);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ConnectOutcome connectTcp() {
        return this.outcome;
    }

    @Override
    public ConnectOutcome getPending() {
        return this.outcome;
    }

    @Override
    public PooledConnection getResult() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public void cancel() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public ConnectPlan getNext() {
        throw new IllegalStateException("unexpected call");
    }
}
