/*
 * Holds only a kind byte, so instances differ solely by that value.
 */
package unnamed;

/** The replacement settings a purchase flow carries; kind tells the forms apart. */
public final class UpdateConfig {
    public final byte kind;

    public UpdateConfig(byte kind) {
        this.kind = kind;
    }
}
