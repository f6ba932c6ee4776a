/*
 * Immutable four-int value with field-wise equality, a matching hash and a readable string form.
 */
package unnamed;

public final class InsetsValues {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InsetsValues) {
                InsetsValues insetsValues = (InsetsValues) obj;
                if (this.left == insetsValues.left && this.top == insetsValues.top && this.right == insetsValues.right && this.bottom == insetsValues.bottom) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash over left, top, right and bottom in that order. For 1, 2, 3 and 4 it
        // gives ((1*31+2)*31+3)*31+4 = 31810, and large values wrap on int overflow.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        int i = this.left;
        int i2 = this.top;
        int i3 = this.right;
        StringBuilder sbR = ErrorLogger.startBuilder("InsetsValues(left=", i, ", top=", i2, ", right=");
        // startBuilder covers the first three labels and values. Right's value, bottom's label and
        // value, and the closing parenthesis follow.
        sbR.append(i3);
        sbR.append(", bottom=");
        sbR.append(this.bottom);
        sbR.append(")");
        return sbR.toString();
    }
}
