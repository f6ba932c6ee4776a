/*
 * An immutable value in fractions of the picture: a screen at left 0.1 in a 1000 px wide picture
 * starts at 100 px.
 */
package unnamed;

/**
 * The screen of a device frame, in fractions of the frame picture; shape "rounded" (with
 * cornerRadius a fraction of the shorter side) or round.
 */
public final class NormalizedBounds {
    public final double left;
    public final double top;
    public final double width;
    public final double height;
    public final String shape;
    /**
     * A fraction of the shorter side: 0.1 on a 400 by 800 screen gives a radius of 40.
     */
    public final double cornerRadius;

    public NormalizedBounds(double left, double top, double width, double height, String shape, double cornerRadius) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.cornerRadius = cornerRadius;
    }
}
