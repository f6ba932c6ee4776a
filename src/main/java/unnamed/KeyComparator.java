/*
 * A single-method equality test over untyped keys; the implementation picks the rule.
 */
package unnamed;

/** Tells whether two keys count as the same key. */
public interface KeyComparator {
    boolean keysEqual(Object left, Object right);
}
