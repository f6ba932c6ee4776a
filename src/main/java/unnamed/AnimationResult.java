/*
 * The final value and velocity of an animation, and false when it was cancelled.
 */
package unnamed;

/** How an animation ended: its last value and velocity, and whether it finished or was cancelled. */
public final class AnimationResult {
    public final float endValue;
    public final float endVelocity;
    public final boolean finished;

    public AnimationResult(float endValue, float endVelocity, boolean finished) {
        this.endValue = endValue;
        this.endVelocity = endVelocity;
        this.finished = finished;
    }
}
