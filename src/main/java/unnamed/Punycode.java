/*
 * Punycode helpers: the "xn--" ACE prefix as UTF-8 bytes, bias adaptation, and the mapping of
 * digits to characters.
 */
package unnamed;

import okio.ByteString;

public abstract class Punycode {
    public static final ByteString ACE_PREFIX;

    static {
        ByteString empty = ByteString.EMPTY;
        ACE_PREFIX = ByteString.encodeUtf8("xn--");
    }

    public static int adapt(int i, int i2, boolean z) {
        // The first adaptation divides delta by the damping value 700 and later ones by 2; i2, the
        // number of points handled so far, must not be zero.
        int delta = z ? i / 700 : i / 2;
        int i3 = delta + (delta / i2);
        int i4 = 0;
        // While the scaled delta stays above 455, each division by 35 adds 36 to the bias.
        while (i3 > 455) {
            i3 /= 35;
            i4 += 36;
        }
        // For example, adapt(100, 1, false) gives delta 50, then 100; that is not above 455, so
        // the result is 3600 / 138 = 26.
        return ((i3 * 36) / (i3 + 38)) + i4;
    }

    public static int encodeDigit(int i) {
        // Digits 0 to 25 map to 'a' to 'z' (97 is 'a'), and 26 to 35 map to '0' to '9', since 26 +
        // 22 = 48, which is '0'.
        if (i < 26) {
            return i + 97;
        }
        if (i >= 36) {
            throw new IllegalStateException(("unexpected digit: " + i).toString());
        }
        return i + 22;
    }
}
