/*
 * Computes a clamped velocity from recorded one-axis samples, using only the first and the last
 * sample.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Tracks positions along one axis over time; the velocity is the change from the first to the
 * last sample per second, held within +-maximumVelocity.
 */
public final class AxisVelocityTracker {
    /** Samples as {timeMillis, position} pairs, oldest first. */
    public final ArrayList<float[]> samples = new ArrayList<>();

    public final float calculateVelocity(float maximumVelocity) {
        // Fewer than two samples, or a time span of zero or less, give 0 instead of dividing by
        // zero.
        if (this.samples.size() < 2) {
            return 0.0F;
        }
        float[] first = this.samples.get(0);
        float[] last = this.samples.get(this.samples.size() - 1);
        float seconds = (last[0] - first[0]) / 1000.0F;
        if (seconds <= 0.0F) {
            return 0.0F;
        }
        float velocity = (last[1] - first[1]) / seconds;
        // Example: samples {0, 100} and {50, 150} give 50 units over 0.05 s, which is 1000 per
        // second; with maximumVelocity 800 the result is clamped to 800.
        return Math.max(-maximumVelocity, Math.min(maximumVelocity, velocity));
    }
}
