/*
 * Wraps a computation so repeated reads return one stable instance: getValue runs compute on every
 * read, but keeps the earlier result whenever policy judges the new one equivalent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed from other states by compute on each read; a result the policy counts as the
 * last one keeps the last instance, so readers see the same object while nothing changed.
 */
public final class DerivedValue implements StateValue {
    public final Function0 compute;
    public final StatePolicy policy;
    /**
     * MARKER means nothing has been computed yet, so the first read always stores its result
     * without asking the policy.
     */
    public Object current = DerivedDefaults.MARKER;

    public DerivedValue(Function0 compute, StatePolicy policy) {
        this.compute = compute;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        Object next = compute.invoke();
        if (current == DerivedDefaults.MARKER || !policy.equivalent(current, next)) {
            current = next;
        }
        return current;
    }
}
