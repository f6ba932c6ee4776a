/*
 * A static-only utility; the private constructor prevents instances.
 */
package unnamed;

/** Turns an algorithm name into a KeyFormat; only printable ASCII (33 to 126) is accepted. */
public final class KeyFormatFactory {
    private KeyFormatFactory() {
    }

    /**
     * Each char becomes one byte, so "AES" gives bytes 65, 69, 83. An empty name gives an empty
     * array, and a space, control character or non-ASCII char throws.
     */
    public static KeyFormat parse(String name) {
        byte[] bytes = new byte[name.length()];
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return new KeyFormat(bytes);
    }
}
