/*
 * An immutable bundle of a spring's three settings, passed around as one value.
 * visibilityThreshold is an untyped Object, so a reader must cast it to whatever type its creator
 * used.
 */
package unnamed;

/**
 * A spring animation's settings: how strongly it is damped, how stiff it is, and the distance
 * under which it counts as settled (null for the default).
 */
public final class SpringParams {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringParams(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
