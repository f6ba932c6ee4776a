/*
 * Immutable triple whose owner and item types depend on kind, so a reader must check kind before
 * casting either of them.
 */
package unnamed;

/**
 * Returned by a registration so it can be undone later; kind says what owner and item are:
 * 0 an InputRegistrar and its Registration, 1 an ActiveRegistry and its item, 2 a SaveableHolder
 * and its key.
 */
public final class DisposeHandle {
    public final Object owner;
    public final Object item;
    public final byte kind;

    public DisposeHandle(Object owner, Object item, byte kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }
}
