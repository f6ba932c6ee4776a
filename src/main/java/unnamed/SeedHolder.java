/*
 * Carries only its kind byte; instances have no other state.
 */
package unnamed;

/** A shared, stateless spec object; kind picks which one. */
public final class SeedHolder {
    public final byte kind;

    public SeedHolder(byte kind) {
        this.kind = kind;
    }
}
