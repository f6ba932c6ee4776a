/*
 * A compile-time constant, so every class that reads defaultValue inlines 6.
 */
package unnamed;

/** Sizing of the hash sets and maps (MutableElementSet): a new one holds 6 elements before it grows. */
public final class ScatterConfig {
    public static final int defaultValue = 6;
}
