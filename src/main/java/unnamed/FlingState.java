/*
 * Mutable timing fields that interpolate reads to turn a frame time, in the same ms as rampUp,
 * into a speed factor.
 */
package unnamed;

/**
 * The clock of an edge auto-scroll (TaggedRunnable kind 5): start, end and last frame times, the
 * ramp timeout, the speed scale and the progress of the ramp.
 */
public final class FlingState {
    public long startTime;
    public long endTime;
    public long lastTime;
    public int timeout;
    public float scale;
    public float progress;
    // How long the speed takes to ramp up, in ms.
    public int rampUp;

    /** The ramp value at now: rises over rampUp after the start, falls over timeout after the end. */
    public float interpolate(long now) {
        if (now < startTime) {
            return 0.0F;
        }
        // Until an end time is set (it stays negative), the factor tops out at 0.5. With rampUp
        // 200, 100 ms after the start gives 0.25; a rampUp of 0 or less gives 0.5 at once.
        if (endTime < 0L || now < endTime) {
            float up = rampUp <= 0 ? 1.0F : (float) (now - startTime) / rampUp;
            return Math.max(0.0F, Math.min(1.0F, up)) * 0.5F;
        }
        float down = timeout <= 0 ? 1.0F : (float) (now - endTime) / timeout;
        // With progress 0.5 and timeout 500, 250 ms after the end gives 0.5 + 0.25 = 0.75, and it
        // reaches 1 at the timeout.
        return (1.0F - progress) + progress * Math.max(0.0F, Math.min(1.0F, down));
    }
}
