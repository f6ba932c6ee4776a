/*
 * Wraps the byte array as given, without copying it; KeyFormatFactory.parse builds it.
 */
package unnamed;

/** A key algorithm name as its printable ASCII bytes. */
public final class KeyFormat {
    public final byte[] data;

    public KeyFormat(byte[] data) {
        this.data = data;
    }
}
