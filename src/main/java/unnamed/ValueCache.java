/*
 * Stores only its kind byte, which is final once constructed.
 */
package unnamed;

/** A cache of looked-up values (TimestampLookup's timestamps, ActionHandler kind 12); kind picks what it caches. */
public final class ValueCache {
    public final byte kind;

    public ValueCache(byte kind) {
        this.kind = kind;
    }
}
