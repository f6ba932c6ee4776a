/*
 * Mutable container for one StoredValue, read and written directly through its public field.
 */
package unnamed;

public final class ValueHolder implements ValueContainer {
    public StoredValue value;
}
