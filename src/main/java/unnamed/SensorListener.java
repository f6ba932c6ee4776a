/*
 * Receives sensor events and routes them by kind. Kind 0 turns the step counter's running total
 * into a per-day count stored in preferences; any other kind copies the latest values into
 * DeviceStateTracker. Kind 0 does nothing until appContext is set, and stepCounterListener is the
 * shared kind 0 instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.time.LocalDate;

/**
 * Sensor readings for the shared device state. Kind 0 counts today's steps from the step counter
 * into the "watchfacekit_steps" preferences (day, today); kind 1 keeps the latest accelerometer
 * values.
 */
public final class SensorListener implements SensorEventListener {
    public static final SensorListener stepCounterListener = new SensorListener((byte) 0);
    public static Context appContext;
    public static boolean stepCounterRegistered;

    public final byte kind;

    public SensorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        switch (kind) {
            case 0: {
                Context context = appContext;
                if (context == null || event.values.length == 0) {
                    return;
                }
                // The counter gives the steps since boot; the value at the first reading of a day
                // (or after a reboot reset it) is kept as that day's base.
                long total = (long) event.values[0];
                long today = LocalDate.now().toEpochDay();
                SharedPreferences prefs = context.getSharedPreferences("watchfacekit_steps", 0);
                long base = prefs.getLong("base", -1L);
                // Example: the stored day is yesterday with base 5000 and the counter reads 5200,
                // so the day differs, base becomes 5200 and today is 0; a later reading of 5300
                // gives 100. A reading below the base restarts the count from that reading.
                if (prefs.getLong("day", -1L) != today || base < 0L || total < base) {
                    base = total;
                }
                prefs.edit().putLong("day", today).putLong("base", base).putInt("today", (int) (total - base)).apply();
                return;
            }
            default:
                DeviceStateTracker.sensorValues = event.values.clone();
                return;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
