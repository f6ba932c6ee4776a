/*
 * Immutable snapshot of battery and sensor readings for one watch-face update. The boxed fields
 * let each reading be null.
 */
package unnamed;

/**
 * A sample of the device data a watch face shows, taken at most once a second: battery, steps
 * today, heart rate (null when unknown) and motion.
 */
public final class ComplicationData {
    public final Integer batteryLevel;
    public final Boolean charging;
    public final Double temperature;
    public final Integer steps;
    public final Integer lastLevel;
    public final Integer heartRate;
    /**
     * This is a primitive, so unlike the boxed readings it always holds a value.
     */
    public final boolean stepsRegistered;
    /**
     * The array is stored as given, so later writes to it by whoever passed it show up here.
     */
    public final float[] motion;
    public final StepState stepState;

    public ComplicationData(Integer batteryLevel, Boolean charging, Double temperature, Integer steps, Integer lastLevel,
                            Integer heartRate, boolean stepsRegistered, float[] motion, StepState stepState) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
        this.temperature = temperature;
        this.steps = steps;
        this.lastLevel = lastLevel;
        this.heartRate = heartRate;
        this.stepsRegistered = stepsRegistered;
        this.motion = motion;
        this.stepState = stepState;
    }
}
