/*
 * The packed color is set once, at construction.
 */
package unnamed;

/** A fill with one packed color value. */
public final class SolidFill extends Fill {
    public final long value;

    public SolidFill(long value) {
        this.value = value;
    }
}
