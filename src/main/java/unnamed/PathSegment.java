/*
 * An immutable pair; a caller must check listener for null before running it, since a chip may
 * have none.
 */
package unnamed;

/**
 * One chip of the file explorer's path bar: its label, and what a tap on it runs (null for a chip
 * that does nothing).
 */
public final class PathSegment {
    public final String label;
    public final Runnable listener;

    public PathSegment(String label, Runnable listener) {
        this.label = label;
        this.listener = listener;
    }
}
