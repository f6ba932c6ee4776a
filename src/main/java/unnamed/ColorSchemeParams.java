/*
 * Holds just a byte kind, fixed at construction; no scheme colours are stored here.
 */
package unnamed;

/** The colour scheme parameters of a custom tab intent (ActionHandler kind 1); kind picks the scheme. */
public final class ColorSchemeParams {
    public final byte kind;

    public ColorSchemeParams(byte kind) {
        this.kind = kind;
    }
}
