/*
 * Turns linear time into an underdamped spring curve for animators: it starts at 0, overshoots and
 * settles towards 1. A low dampingRatio gives larger, longer oscillation.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * A damped spring from 0 to 1: dampingRatio below 1 lets it overshoot and settle, frequency is
 * the spring's natural angular frequency over the animation's length (radians per duration).
 */
public final class AnimationSpec2 implements TimeInterpolator {
    public final float dampingRatio;
    public final float frequency;

    public AnimationSpec2(float dampingRatio, float frequency) {
        this.dampingRatio = dampingRatio;
        this.frequency = frequency;
    }

    @Override
    public final float getInterpolation(float t) {
        // At or past the end it returns exactly 1, so the animation ends on its target and not on
        // a leftover wobble.
        if (t >= 1f) return 1f;
        double omega = frequency;
        // The cap at 0.999 keeps sqrt(1 - ζ²) above zero, so damped can't be 0 in the division
        // below. For example, ζ = 0.5 gives a damped frequency of 0.866·ω.
        double zeta = Math.min(dampingRatio, 0.999);
        double decay = Math.exp(-zeta * omega * t);
        double damped = omega * Math.sqrt(1 - zeta * zeta);
        // Underdamped step response, normalised so it starts at 0 and ends near 1.
        return (float) (1 - decay * (Math.cos(damped * t) + zeta * omega / damped * Math.sin(damped * t)));
    }
}
