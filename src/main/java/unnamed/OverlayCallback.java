/*
 * An immutable pair of a target and a role byte.
 */
package unnamed;

/** Told the outcome of an overlay request; target is the object it reports to, kind its role. */
public final class OverlayCallback {
    public final Object target;
    public final byte kind;

    public OverlayCallback(Object target) {
        // The one-argument form delegates with kind 0.
        this(target, (byte) 0);
    }

    public OverlayCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
