/*
 * Wraps a saved name without checking it, so any non-null string becomes a FitMode; null maps to
 * null.
 */
package unnamed;

/** How a pinned widget's content fits its cell, as saved by name in the widget preferences. */
public final class FitMode {
    public final String name;

    public FitMode(String name) {
        this.name = name;
    }

    /** The fit mode saved under name, or null when none was saved. */
    public static FitMode parse(String name) {
        return name == null ? null : new FitMode(name);
    }
}
