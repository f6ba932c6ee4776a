/*
 * A mutable pair that SpringModel reuses, so its fields change on every computeState call.
 */
package unnamed;

/** Position and velocity of a spring after a step (SpringModel.computeState). */
public final class SpringState {
    public float position;
    public float velocity;
}
