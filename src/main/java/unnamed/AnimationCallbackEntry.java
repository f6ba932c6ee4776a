/*
 * Base for one spring animation that the scheduler's frame task steps. Subclasses only say where
 * each new value goes.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A spring animation driven by AnimationScheduler frames (DispatchRunnable kind 6): its value and
 * velocity, a pending target (Float.MAX_VALUE when none), the time of its last frame (0 before
 * the first) and the end listeners told when it settles. dispatchValue applies a value.
 */
public abstract class AnimationCallbackEntry {
    public final SpringModel spring = new SpringModel();
    public final ArrayList listeners = new ArrayList();
    public float value;
    public float velocity;
    public float target = Float.MAX_VALUE;
    public long lastTime;
    public boolean restart;
    public boolean ready;
    public boolean scheduled;

    /** Applies value to whatever the animation moves. */
    public abstract void dispatchValue(float value);
}
