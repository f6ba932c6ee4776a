/*
 * hasPermission answers whether step counting is allowed and, the first time it is, registers one
 * static listener on the step counter sensor. The listener stores each reading in steps, and
 * getSteps returns it, giving 0 before any reading. All state is static, so every caller shares
 * the one listener.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * The device's step counter (PedometerWidget): once step counting is allowed, the counter sensor is
 * listened to and getSteps gives its last reading (steps since the device started).
 */
public final class Pedometer {
    public static int steps;
    public static SensorEventListener listener;

    /** Whether the app may count steps (activity recognition, from API 29); the sensor is listened to from then on. */
    public static boolean hasPermission(Context context) {
        // Below API 29 there is no runtime permission for this, so counting is always allowed
        // there.
        boolean allowed = Build.VERSION.SDK_INT < 29
                || context.checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED;
        // listener stays null when the device has no counter sensor, so each later call looks for
        // the sensor again.
        if (allowed && listener == null) {
            SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor counter = sensors != null ? sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) : null;
            if (counter != null) {
                listener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        // Overwrites rather than adds, since each reading is already the running
                        // total.
                        steps = (int) event.values[0];
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
                sensors.registerListener(listener, counter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        return allowed;
    }

    public static int getSteps() {
        return steps;
    }
}
