/*
 * Bundles a converter, the current value (wrapped in a ValueState), a velocity, frame and end
 * timestamps in nanoseconds and a running flag, all changed in place by whoever steps the
 * animation.
 */
package unnamed;

/**
 * The state of a running or finished animation: its value (valueState), velocity, the time of
 * its last frame and of its end (Long.MIN_VALUE until then) and whether it runs.
 */
public final class AnimState {
    public final VectorConverters converter;
    public final ValueState valueState;
    /**
     * Typed Object, though the constructor is given a FloatVector.
     */
    public Object velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean running;

    public AnimState(VectorConverters converter, Object value, FloatVector velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean running) {
        this.converter = converter;
        this.valueState = new ValueState(value);
        this.velocity = velocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.running = running;
    }
}
