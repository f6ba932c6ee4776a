/*
 * Models an exponential fling decay. valueAt and velocityAt give position and velocity at a play
 * time in nanoseconds. durationNanos gives when the velocity drops under the threshold. These
 * rules assume a positive frictionMultiplier, so friction is negative and the exponential shrinks.
 */
package unnamed;

/**
 * Exponential decay of a fling: the velocity falls by exp(friction * seconds), with friction
 * -4.2 times frictionMultiplier, until it is below absVelocityThreshold (pixels per second).
 */
public final class DecaySpec {
    public final float friction;
    public final float absVelocityThreshold;

    public DecaySpec(float frictionMultiplier, float absVelocityThreshold) {
        this.friction = frictionMultiplier * -4.2f;
        // The floor of 1e-7 keeps the threshold above zero, so durationNanos never takes the log
        // of 0.
        this.absVelocityThreshold = Math.max(1.0E-7f, Math.abs(absVelocityThreshold));
    }

    public float valueAt(long playTimeNanos, float initialValue, float initialVelocity) {
        float seconds = playTimeNanos / 1.0E9f;
        // At time 0 this gives initialValue, and it approaches initialValue - initialVelocity /
        // friction; e.g. multiplier 1 (friction -4.2) and velocity 1000 settle about 238.1 pixels
        // away.
        return initialValue - initialVelocity / friction + initialVelocity / friction * (float) Math.exp(friction * seconds);
    }

    public float velocityAt(long playTimeNanos, float initialVelocity) {
        float seconds = playTimeNanos / 1.0E9f;
        return initialVelocity * (float) Math.exp(friction * seconds);
    }

    /** Time until the velocity falls below the threshold; 0 when it already is. */
    public long durationNanos(float initialVelocity) {
        if (Math.abs(initialVelocity) <= absVelocityThreshold) {
            return 0L;
        }
        // Both the log and friction are negative, so seconds is positive; e.g. velocity 1000,
        // threshold 10, friction -4.2: ln(0.01) / -4.2 ≈ 1.096 s ≈ 1.096e9 ns.
        double seconds = Math.log(absVelocityThreshold / Math.abs(initialVelocity)) / friction;
        return (long) (seconds * 1.0E9);
    }
}
