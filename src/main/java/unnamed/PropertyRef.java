/*
 * Bound property reference whose get reads a StateValue's value directly.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * A reference to a property of a bound receiver, read without reflection: the value
 * of a StateValue (a lazy grid's item provider).
 */
public final class PropertyRef extends PropertyReference0Impl implements ProviderGetter {
    public final byte kind;

    public PropertyRef(Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The bound receiver must be a StateValue or the cast throws; kind is not read here.
        return ((StateValue) getBoundReceiver()).getValue();
    }
}
