/*
 * Supplies one shared default style mode instance, which is compared by identity.
 */
package unnamed;

/** The style mode of a LayoutBounds; DEFAULT until one is set. */
public final class StyleMode {
    public static final StyleMode DEFAULT = new StyleMode();
}
