/*
 * A linked node whose constructors set nothing, so value and next start as null.
 */
package unnamed;

/** One value in a ToStringHelper chain. */
public final class TextHolder {
    public Object value;
    public TextHolder next;

    public TextHolder(byte kind, boolean unused) {
    }

    public TextHolder(byte kind) {
    }
}
