/*
 * Immutable wrapper of one long colour value; equals is not overridden, so instances compare by
 * identity.
 */
package unnamed;

/** A color packed in a long, as composition passes it around. */
public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
