/*
 * Small jobs picked by kind, ready to post to a Handler. Kind 5 registers a one-shot heart-rate
 * listener that stores a reading in DeviceStateTracker.sensorSample and then posts a kind-4 task.
 * That task runs every pending device-state listener. Kind 2 clears the badge counts, kind 0 logs
 * its value, and any other kind does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.core.content.ContextCompat;

import java.util.Collections;

/** Small main-thread tasks; kind selects the task. */
public final class RunnableTask implements Runnable {
    public final byte kind;
    public final Context context;
    /** Kind 0: the message for a shortcut the launcher may not start. */
    public final Object value;

    public RunnableTask(byte kind) {
        this.kind = kind;
        this.context = null;
        this.value = null;
    }

    public RunnableTask(Object value, byte kind) {
        this.kind = kind;
        this.context = null;
        this.value = value;
    }

    /** Kind 5 (device-state worker): one heart-rate reading for the watch faces. */
    public RunnableTask(Context context) {
        this.kind = 5;
        this.context = context;
        this.value = null;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // startShortcut was refused: the message is logged.
                Log.w("RunnableTask", String.valueOf(value));
                return;
            case 2:
                // The listener disconnected: no badges until it reports again.
                BadgeStore.counts = Collections.emptyMap();
                BadgeStore.refresh();
                return;
            // Iterates a copy of pending, so a listener that adds or removes entries while it runs
            // cannot disturb the loop.
            case 4:
                // Battery state changed: each waiting listener runs on the main thread.
                for (Object listener : new java.util.ArrayList(DeviceStateTracker.pending)) {
                    ((Runnable) listener).run();
                }
                return;
            case 5: {
                // Needs the body-sensors permission and a heart-rate sensor; the first reading is
                // kept and the listeners are told on the main thread.
                if (ContextCompat.checkSelfPermission(context, "android.permission.BODY_SENSORS") != 0) return;
                SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                // A missing sensor service and a device without a heart-rate sensor both end at
                // the null check, so no listener is registered.
                Sensor sensor = sm != null ? sm.getDefaultSensor(Sensor.TYPE_HEART_RATE) : null;
                if (sensor == null) return;
                // Events arrive on mainHandler's thread, the same thread the posted kind-4 task
                // later runs on.
                sm.registerListener(new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        // Unregistering before the value check makes the listener one-shot: even
                        // an unusable first event ends the listening.
                        sm.unregisterListener(this);
                        // An empty values array or a reading of zero or below is dropped and
                        // nobody is told; for example, 72.6 is stored as 73.
                        if (event.values.length > 0 && event.values[0] > 0.0f) {
                            DeviceStateTracker.sensorSample = Math.round(event.values[0]);
                            DeviceStateTracker.mainHandler.post(new RunnableTask((byte) 4));
                        }
                    }

                    @Override
                    public void onAccuracyChanged(Sensor s, int accuracy) {
                    }
                }, sensor, SensorManager.SENSOR_DELAY_NORMAL, DeviceStateTracker.mainHandler);
                return;
            }
            default:
                return;
        }
    }
}
