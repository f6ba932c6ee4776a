/*
 * Builds a lookup of JSON escape sequences for characters below 93 and uses it to write a string
 * into a StringBuilder as a quoted JSON literal.
 */
package unnamed;

public abstract class JsonEscapes {

    public static final String[] escapeTable;
    public static final byte[] escapeFlags;

    static {
        int c;
        String[] table = new String[93];

        for (c = 0; c < 32; ++c)
            table[c] = "\\u" + hexDigit(c >> 12) + hexDigit(c >> 8) + hexDigit(c >> 4) + hexDigit(c);

        table['"'] = "\\\"";
        table['\\'] = "\\\\";
        table['\t'] = "\\t";
        table['\b'] = "\\b";
        table['\n'] = "\\n";
        table['\r'] = "\\r";
        table['\f'] = "\\f";

        escapeTable = table;

        byte[] flags = new byte[93];
        for (c = 0; c < 32; ++c)
            flags[c] = 1;

        flags['"'] = '"';
        flags['\\'] = '\\';
        flags['\t'] = 't';
        flags['\b'] = 'b';
        flags['\n'] = 'n';
        flags['\r'] = 'r';
        flags['\f'] = 'f';

        escapeFlags = flags;
    }

    public static final void writeJsonString(String s, StringBuilder sb) {
        sb.append('"');

        int start = 0;
        // Each unescaped run is copied in a single append. Characters at or above 93, including
        // all non-ASCII ones, pass through unchanged. Example: a"b appends a, then \", then b
        // after the loop.
        for (int i = 0, n = s.length(); i < n; ++i) {
            char c = (char) s.charAt(i);
            String escape;
            if (c < escapeTable.length && (escape = escapeTable[c]) != null) {
                sb.append(s, start, i);
                sb.append(escape);
                start = i + 1;
            }
        }

        if (start != 0)
            sb.append(s, start, s.length());
        else
            sb.append(s);

        sb.append('"');
    }

    public static final char hexDigit(int i) {
        // Adds 48 for digits 0–9 and 87 for 10–15, so 12 becomes 'c'.
        return (char) ((i & 0x0f) + (((i & 0x0f) < 10) ? 48 : 87));
    }

}
