/*
 * Scans decimal numbers out of path text by index arithmetic. scanNumber returns both the parsed
 * float and the stop position in one long, so a caller can advance without an extra object.
 */
package unnamed;

/** Number scanning for vector path data (TypedHolder.parsePathData). */
public final class NumberParser {

    /**
     * Reads one decimal number ([sign] digits [. digits] [e [sign] digits]) from text at start,
     * reading no further than end. The result packs the index after the number into the high 32
     * bits and the float's bits into the low 32 bits; the float is NaN when no number starts at
     * start.
     */
    public static long scanNumber(String text, int start, int end) {
        int i = start;
        if (i < end && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
            i++;
        }
        int digits = 0;
        // digits counts digits before and after the point together, so ".5" and "5." are numbers,
        // while a lone sign or "." is not.
        while (i < end && Character.isDigit(text.charAt(i))) {
            i++;
            digits++;
        }
        if (i < end && text.charAt(i) == '.') {
            i++;
            while (i < end && Character.isDigit(text.charAt(i))) {
                i++;
                digits++;
            }
        }
        float value = Float.NaN;
        if (digits > 0) {
            if (i < end && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                int exp = i + 1;
                if (exp < end && (text.charAt(exp) == '-' || text.charAt(exp) == '+')) {
                    exp++;
                }
                int expDigits = exp;
                while (exp < end && Character.isDigit(text.charAt(exp))) {
                    exp++;
                }
                // An exponent marker belongs to the number only when at least one digit follows
                // it; for "2e", scanning stops before the 'e' and 2 is parsed.
                if (exp > expDigits) {
                    i = exp;
                }
            }
            // Example: "-1.5e3x" from 0 to 7 ends at i = 6 and parses "-1.5e3" to -1500.0.
            value = Float.parseFloat(text.substring(start, i));
        }
        // The mask keeps a negative float's sign-extended bits out of the index half; the index
        // comes back with >>> 32 and the float with Float.intBitsToFloat((int) packed).
        return ((long) i << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
