/*
 * Immutable value returned when a fling ends; both fields are set once, in the constructor.
 */
package unnamed;

/** The end of a fling: the distance it did not cover and the animation state it stopped in. */
public final class FlingResult {
    public final float remainingOffset;
    public final AnimState state;

    public FlingResult(float remainingOffset, AnimState state) {
        this.remainingOffset = remainingOffset;
        this.state = state;
    }
}
