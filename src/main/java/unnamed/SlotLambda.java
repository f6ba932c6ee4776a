/*
 * Holds nothing but the kind byte, fixed when the object is made.
 */
package unnamed;

/** A composable block's content (AppOrderStore's specs); kind picks which content it is. */
public final class SlotLambda {
    public final byte kind;

    public SlotLambda(byte kind) {
        this.kind = kind;
    }
}
