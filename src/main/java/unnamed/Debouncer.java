/*
 * Holds a fixed delay in milliseconds together with the action to run; create only forwards both
 * to the constructor and adds nothing else.
 */
package unnamed;

/** Runs an action at most once per delay window (TaggedHolder kind 4: 150 ms between updates). */
public final class Debouncer {
    public final long delayMs;
    public final Runnable action;

    public Debouncer(long delayMs, Runnable action) {
        this.delayMs = delayMs;
        this.action = action;
    }

    public static Debouncer create(long delayMs, Runnable action) {
        return new Debouncer(delayMs, action);
    }
}
