/*
 * Keeps device readings for the whole process (battery level, charging, temperature, step and
 * motion data) in static fields, and registers receivers and sensors only while listeners need
 * them. updateSensors matches the registrations to the current listener list. The battery receiver
 * stays registered while any listener exists, and the step counter and accelerometer only while
 * some listener's requirements ask for them. dispatchBatteryIntent parses battery broadcasts and
 * posts a task to the main thread only when the level or charging state changed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

import androidx.core.content.ContextCompat;

public abstract class DeviceStateTracker {
    public static volatile Integer batteryLevel;
    public static volatile Boolean charging;
    public static volatile Double temperature;
    public static volatile float[] sensorValues;
    public static volatile StatusSnapshot statusSnapshot;
    public static volatile long lastUpdateTime;
    public static volatile StepState stepState;
    public static volatile Integer lastLevel;
    public static volatile long lastStepTime;
    public static volatile long stepStateTime;
    // Latest heart rate (bpm) for the watch faces, and when it was last asked for.
    public static volatile Integer sensorSample;
    public static volatile long lastSensorTime;
    public static boolean batteryReceiverRegistered;
    public static boolean sensorRegistered;
    public static volatile boolean stepsRegistered;
    public static Context appContext;
    /**
     * The requirements of these listeners decide which sensors updateSensors keeps. An empty list
     * also releases the battery receiver.
     */
    public static final ArrayList listeners = new ArrayList();
    public static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadNamer((byte) 3));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final BatteryReceiver batteryReceiver = new BatteryReceiver((byte) 0);
    public static final SensorListener sensorListener = new SensorListener((byte) 1);
    public static final ArrayList pending = new ArrayList();

    /**
     * Ignores a null intent. A missing or negative level, or a scale of zero or less, leaves
     * batteryLevel as it was. charging is rewritten every time.
     */
    public static void dispatchBatteryIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Snapshot of level and charging taken before parsing and compared afterwards, so a change
        // in temperature alone posts nothing.
        Pair contactPickResult = new Pair(batteryLevel, charging);
        int intExtra = intent.getIntExtra("level", -1);
        int intExtra2 = intent.getIntExtra("scale", 100);
        if (intExtra >= 0 && intExtra2 > 0) {
            // The percentage is truncated: level 37 on scale 40 gives 92.
            batteryLevel = Integer.valueOf((int) ((intExtra * 100.0f) / intExtra2));
        }
        int intExtra3 = intent.getIntExtra("status", -1);
        // Status 2 (charging) and 5 (full) count as charging. Any other status, or none, means not
        // charging.
        charging = Boolean.valueOf(intExtra3 == 2 || intExtra3 == 5);
        // Temperature arrives in tenths of a degree, so 312 becomes 31.2. Integer.MIN_VALUE marks
        // it as absent, which keeps the old value.
        int intExtra4 = intent.getIntExtra("temperature", Integer.MIN_VALUE);
        if (intExtra4 != Integer.MIN_VALUE) {
            temperature = Double.valueOf(intExtra4 / 10.0d);
        }
        if (contactPickResult.equals(new Pair(batteryLevel, charging))) {
            return;
        }
        // The change notification runs on the main looper.
        mainHandler.post(new RunnableTask((byte) 4));
    }

    /**
     * Each resource is registered or released only when the wanted state differs from its flag, so
     * repeated calls with unchanged listeners do nothing.
     */
    public static void updateSensors(Context context) {
        boolean wantsSteps;
        boolean wantsMotion;
        boolean z = !listeners.isEmpty();
        if (z && !batteryReceiverRegistered) {
            // The intent returned at registration is parsed right away, so the readings are filled
            // in before any later broadcast.
            dispatchBatteryIntent(ReceiverRegistrar.registerReceiver(context, batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, null, 4));
            batteryReceiverRegistered = true;
        } else if (!z && batteryReceiverRegistered) {
            // Any Throwable from unregistering is ignored, and the flag is cleared either way.
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Throwable ignored) {
            }
            batteryReceiverRegistered = false;
        }
        ArrayList arrayList = listeners;
        if (arrayList == null || arrayList.isEmpty()) {
            wantsSteps = false;
        } else {
            Iterator it = arrayList.iterator();
            wantsSteps = false;
            while (it.hasNext()) {
                if (((StepListener) it.next()).requirements.needsStepCounter) {
                    wantsSteps = true;
                    break;
                }
            }
        }
        SensorListener stepCounterListener = SensorListener.stepCounterListener;
        SensorListener.appContext = context.getApplicationContext();
        Object systemService = context.getSystemService("sensor");
        if (!(systemService instanceof SensorManager)) {
            systemService = null;
        }
        SensorManager sensorManager = (SensorManager) systemService;
        if (sensorManager != null) {
            // On API 29 and above, the step counter also needs ACTIVITY_RECOGNITION. Without it,
            // an existing registration is dropped.
            boolean z2 = wantsSteps && (Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") == 0);
            if (z2 && !SensorListener.stepCounterRegistered) {
                // Type 19 is the step counter, registered with delay 3 (SENSOR_DELAY_NORMAL). If
                // the device has no such sensor, the flag stays false and the next call tries
                // again.
                Sensor defaultSensor = sensorManager.getDefaultSensor(19);
                if (defaultSensor != null) {
                    sensorManager.registerListener(stepCounterListener, defaultSensor, 3);
                    SensorListener.stepCounterRegistered = true;
                }
            } else if (!z2 && SensorListener.stepCounterRegistered) {
                sensorManager.unregisterListener(stepCounterListener);
                SensorListener.stepCounterRegistered = false;
            }
        }
        ArrayList arrayList2 = listeners;
        if (arrayList2 == null || arrayList2.isEmpty()) {
            wantsMotion = false;
        } else {
            Iterator it2 = arrayList2.iterator();
            wantsMotion = false;
            while (it2.hasNext()) {
                if (((StepListener) it2.next()).requirements.needsAccelerometer) {
                    wantsMotion = true;
                    break;
                }
            }
        }
        Object systemService2 = context.getSystemService("sensor");
        if (!(systemService2 instanceof SensorManager)) {
            systemService2 = null;
        }
        SensorManager motionSensorManager = (SensorManager) systemService2;
        if (wantsMotion && !sensorRegistered && motionSensorManager != null) {
            // Type 1 is the accelerometer, registered with delay 2 (SENSOR_DELAY_UI).
            Sensor accelerometer = motionSensorManager.getDefaultSensor(1);
            if (accelerometer != null) {
                motionSensorManager.registerListener(sensorListener, accelerometer, 2);
                sensorRegistered = true;
            }
        } else if (!wantsMotion && sensorRegistered) {
            if (motionSensorManager != null) {
                motionSensorManager.unregisterListener(sensorListener);
            }
            sensorRegistered = false;
            sensorValues = null;
        }
    }
}
