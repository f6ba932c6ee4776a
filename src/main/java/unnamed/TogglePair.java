/*
 * Pairs a ValueHolder with a flag that is true for any nonzero int.
 */
package unnamed;

public final class TogglePair {
    public final boolean enabled;
    public final ValueHolder value;

    public TogglePair(int enabled, ValueHolder value) {
        this.enabled = enabled != 0;
        this.value = value;
    }
}
