/*
 * Immutable spring settings for one float value. With the two-argument constructor, only damping
 * and stiffness have to be chosen.
 */
package unnamed;

/** A spring for one float: its damping ratio, stiffness, and the distance at which it counts as settled. */
public final class FloatSpring implements FloatSpec {
    /**
     * A damping ratio of 1 is critically damped; values below 1 overshoot and bounce.
     */
    public final float damping;
    public final float stiffness;
    public final float threshold;

    public FloatSpring(float damping, float stiffness, float threshold) {
        this.damping = damping;
        this.stiffness = stiffness;
        this.threshold = threshold;
    }

    /** Settled within 0.01, the default displacement threshold. */
    public FloatSpring(float damping, float stiffness) {
        this(damping, stiffness, 0.01f);
    }
}
