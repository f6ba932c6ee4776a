/*
 * Two constants only; Vertical has ordinal 0 and Horizontal ordinal 1.
 */
package unnamed;

/** The axis a list lays its items out and scrolls along. */
public enum LayoutOrientation {
    Vertical,
    Horizontal
}
