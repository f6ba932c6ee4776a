/*
 * Immutable width and height pair in which −1 marks an unset dimension, as in UNSET; equality,
 * hashing and the "WxH" text all use both fields.
 */
package unnamed;

public final class IntSize {
    public static final IntSize UNSET = new IntSize(-1, -1);
    public final int width;
    public final int height;

    static {
        new IntSize(0, 0);
        String text = Constants3.TAG;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public IntSize(int width, int height) {
        // Each dimension must be −1 or non-negative; anything else fails checkArgument, which
        // throws IllegalArgumentException.
        androidx.media3.common.util.Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntSize) {
            IntSize intSize = (IntSize) obj;
            if (this.width == intSize.width && this.height == intSize.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int w = this.width;
        // Rotates width by 16 bits before the XOR with height, so (1, 2) hashes to 65538 while (2,
        // 1) hashes to 131073.
        return this.height ^ ((w >>> 16) | (w << 16));
    }

    @Override
    public final String toString() {
        int w = this.width;
        String widthText = String.valueOf(w);
        int length = widthText.length();
        int h = this.height;
        // Presized to both digit counts plus the separator, e.g. 9 chars for 1920x1080.
        StringBuilder sb = new StringBuilder(length + 1 + String.valueOf(h).length());
        sb.append(w);
        sb.append("x");
        sb.append(h);
        return sb.toString();
    }
}
