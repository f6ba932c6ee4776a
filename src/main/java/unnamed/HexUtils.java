/*
 * Holds the lower-case digit table and a 64-character buffer, two characters per byte of a 32-byte
 * digest, shared by all callers.
 */
package unnamed;

/** Lower-case hex digits, and a shared buffer for the 64 hex characters of a SHA-256 digest. */
public final class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexUtils() {
    }
}
