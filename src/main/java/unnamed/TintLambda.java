/*
 * Holds only an immutable byte kind; its readers decide what content each value selects.
 */
package unnamed;

/** A composable block's content (AppOrderStore's specs); kind picks which content it is. */
public final class TintLambda {
    public final byte kind;

    public TintLambda(byte kind) {
        this.kind = kind;
    }
}
