/*
 * Exposes a char array as a CharSequence; the kind byte selects a branch, but every branch behaves
 * the same, and the chars field must be assigned before any method is called.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final byte kind;
    public char[] chars;
    public String cachedString;

    public CharArraySequence(byte kind) {
        this.kind = kind;
    }

    @Override
    public final char charAt(int index) {
        switch (this.kind) {
            case 0:
            default:
                return this.chars[index];
        }
    }

    @Override
    public final int length() {
        switch (this.kind) {
            case 0:
                return this.chars.length;
            default:
                return this.chars.length;
        }
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        switch (this.kind) {
            case 0:
            default:
                // Copies chars from start up to but not including end into a new String, so start
                // 2 and end 5 yields three characters.
                return new String(this.chars, start, end - start);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                // The string is built on the first call and cached, so changes made to chars after
                // that call are not reflected in later results.
                String s = this.cachedString;
                if (s == null) {
                    s = new String(this.chars);
                    this.cachedString = s;
                }
                return s;
            }
            default: {
                String s = this.cachedString;
                if (s == null) {
                    s = new String(this.chars);
                    this.cachedString = s;
                }
                return s;
            }
        }
    }
}
