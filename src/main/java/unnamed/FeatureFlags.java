/*
 * Decides which sensors and refresh rates a design needs by searching the upper-cased names of its
 * data sources and providers for keywords. One match in either list is enough to turn a flag on.
 */
package unnamed;

import java.util.Collection;
import java.util.Locale;

/**
 * What device data a watch face design reads, from its data sources and complication providers:
 * steps (the step counter), motion (the accelerometer), heart rate (sampled every 10 s), weather
 * (refreshed each minute) and the daily step history (every 5 minutes).
 */
public final class FeatureFlags {
    public final boolean steps;
    public final boolean needsStepCounter;
    public final boolean needsAccelerometer;
    public final boolean minuteRefresh;
    public final boolean sensorRefresh;
    public final boolean slowRefresh;

    public FeatureFlags(Collection dataSources, Collection providers) {
        boolean steps = false;
        boolean motion = false;
        boolean heart = false;
        boolean weather = false;
        boolean history = false;
        for (Collection names : new Collection[]{dataSources, providers}) {
            // A null list is skipped; a null item becomes the text "null", which matches no
            // keyword.
            if (names == null) continue;
            for (Object item : names) {
                String name = String.valueOf(item).toUpperCase(Locale.ROOT);
                steps |= name.contains("STEP");
                motion |= name.contains("ACCELEROMETER") || name.contains("GYRO") || name.contains("MOTION");
                heart |= name.contains("HEART");
                weather |= name.contains("WEATHER") || name.contains("TEMPERATURE");
                // "DAILY_STEP_GOAL" sets both steps and history, while "STEP_COUNT" sets steps
                // alone.
                history |= name.contains("STEP") && (name.contains("GOAL") || name.contains("WEEK") || name.contains("HISTORY"));
            }
        }
        this.steps = steps;
        // needsStepCounter always equals steps.
        this.needsStepCounter = steps;
        this.needsAccelerometer = motion;
        this.sensorRefresh = heart;
        // Weather and temperature names turn on minuteRefresh, heart-rate names sensorRefresh, and
        // step-history names slowRefresh.
        this.minuteRefresh = weather;
        this.slowRefresh = history;
    }
}
