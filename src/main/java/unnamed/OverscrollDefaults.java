/*
 * Provides one shared Standard instance as the default overscroll spec.
 */
package unnamed;

/** The overscroll a lazy grid uses unless in inspection mode. */
public final class OverscrollDefaults {
    public static final OverscrollSpec DEFAULT = new Standard();

    /** The platform's standard overscroll. */
    public static final class Standard implements OverscrollSpec {
    }
}
