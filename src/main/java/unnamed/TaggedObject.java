/*
 * Holds only its kind byte, fixed at construction, and defines no behaviour.
 */
package unnamed;

/** A shared marker object told apart by its kind. */
public final class TaggedObject {
    public final byte kind;

    public TaggedObject(byte kind) {
        this.kind = kind;
    }
}
