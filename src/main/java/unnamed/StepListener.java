/*
 * Records one watch face's sensor requirements, along with a flag that is set once the listener
 * has left the shared list.
 */
package unnamed;

/**
 * A watch face's claim on the shared device sensors (DeviceStateTracker.listeners): the sensors
 * stay registered while some listener's requirements need them. removed is set once it has been
 * taken out.
 */
public final class StepListener {
    public final FeatureFlags requirements;
    public boolean removed;

    public StepListener(FeatureFlags requirements) {
        this.requirements = requirements;
    }
}
