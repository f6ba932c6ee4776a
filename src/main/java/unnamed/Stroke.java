/*
 * Keeps only a stroke's width; the miter, cap, join and defaults arguments are accepted but not
 * stored.
 */
package unnamed;

/** A stroke style of a DrawContext shape: its width (miter, cap and join are left at their defaults). */
public final class Stroke {
    public final float width;

    public Stroke(float width, float miter, int cap, int join, int defaults) {
        this.width = width;
    }
}
