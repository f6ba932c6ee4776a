/*
 * Corner size fixed in dp. toPx converts it to pixels through the density scope and ignores the
 * long size argument, so every shape gets the same corner.
 */
package unnamed;

public final class AbsoluteCornerSize implements FloatMeasurer {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long j, DensityScope density) {
        return density.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AbsoluteCornerSize) && Dp.isEqual(this.size, ((AbsoluteCornerSize) obj).size);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // Prints the raw float with a dp suffix, e.g. size 4.0 gives "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
