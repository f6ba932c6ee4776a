/*
 * Holds only its kind byte and has no behaviour of its own.
 */
package unnamed;

/** A shared lambda of AppPrefs; kind picks which one. */
public final class TaggedAction {
    public final byte kind;

    public TaggedAction(byte kind) {
        this.kind = kind;
    }
}
