/*
 * Carries nothing but its kind byte and has no behaviour of its own.
 */
package unnamed;

/** A shared lambda of AppPrefs; kind picks which one. */
public final class TaggedCallback {
    public final byte kind;

    public TaggedCallback(byte kind) {
        this.kind = kind;
    }
}
