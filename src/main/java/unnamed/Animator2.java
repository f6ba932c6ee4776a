/*
 * The progress-driven animation interface: it sets and reports progress within its bounds and
 * gives its spec.
 */
package unnamed;

/**
 * Progress-driven animation: takes a progress value within its bounds and tells whether it is
 * still running towards a target.
 */
public interface Animator2 {
    /** Returns true when the progress was already at that value. */
    boolean setProgress(float newProgress);

    AnimationSpec getSpec();

    boolean isRunning(float targetProgress);

    float getMin();

    float getMax();

    boolean isEmpty();
}
