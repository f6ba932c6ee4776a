package unnamed;

/** What background work waits for before it runs; DEFAULT waits for nothing. */
public final class ConstraintSet {
    public static final ConstraintSet DEFAULT = new ConstraintSet(false, false, false);

    public final boolean requiresNetwork;
    public final boolean requiresCharging;
    public final boolean requiresIdle;

    public ConstraintSet(boolean requiresNetwork, boolean requiresCharging, boolean requiresIdle) {
        this.requiresNetwork = requiresNetwork;
        this.requiresCharging = requiresCharging;
        this.requiresIdle = requiresIdle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConstraintSet)) {
            return false;
        }
        ConstraintSet other = (ConstraintSet) o;
        return requiresNetwork == other.requiresNetwork && requiresCharging == other.requiresCharging
                && requiresIdle == other.requiresIdle;
    }

    @Override
    public int hashCode() {
        return (requiresNetwork ? 1 : 0) | (requiresCharging ? 2 : 0) | (requiresIdle ? 4 : 0);
    }
}
