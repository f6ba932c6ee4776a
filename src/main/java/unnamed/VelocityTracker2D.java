/*
 * Each instance owns two separate AxisVelocityTracker objects, one for the x axis and one for the
 * y axis, both created with it.
 */
package unnamed;

/** Tracks a pointer's velocity on both axes (LauncherAndCacheHelper kind 24). */
public final class VelocityTracker2D {
    public final byte kind;
    public final Object xTracker = new AxisVelocityTracker();
    public final Object yTracker = new AxisVelocityTracker();

    public VelocityTracker2D(byte kind) {
        this.kind = kind;
    }
}
