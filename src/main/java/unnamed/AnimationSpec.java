/*
 * Reports finished and its lower and upper bounds.
 */
package unnamed;

/**
 * An animation between a lower and an upper bound that knows when it has finished.
 */
public interface AnimationSpec {
    boolean isFinished();

    float getMin();

    float getMax();
}
