/*
 * Base for laid-out children; each subclass decides how to apply the packed position passed to
 * placeAt.
 */
package unnamed;

/** A measured child that its parent places at a packed offset (x high 32 bits, y low 32 bits). */
public abstract class Measurable {
    public int measuredSize;

    public abstract void placeAt(long position);
}
