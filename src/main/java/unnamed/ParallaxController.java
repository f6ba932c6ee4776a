package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.view.Surface;
import android.view.View;

/**
 * Tilt of the device for a depth wallpaper: listens to the gravity sensor (or the accelerometer)
 * on its own thread and keeps the pull of gravity and a smoothed parallax offset, both in the
 * view's coordinates. DepthWallpaperView starts and stops it per frame.
 */
public final class ParallaxController implements SensorEventListener {
    /** Standard gravity, m/s². */
    public static final float GRAVITY = 9.80665F;
    /** Share of the way an offset moves toward a new reading, per reading. */
    public static final float SMOOTHING = 0.15F;
    /** Shortest gap between used readings in power-save mode, in nanoseconds. */
    public static final long POWER_SAVE_GAP_NANOS = 66_000_000L;
    public static HandlerThread sensorThread;
    public static Handler sensorHandler;

    public final View view;
    public SensorManager sensorManager;
    public Sensor sensor;
    public PowerManager powerManager;
    public volatile boolean listening;
    public boolean hasReading;
    public long lastEventTime;
    /** Display rotation (Surface.ROTATION_*) when listening started. */
    public int rotation;
    /** Counts starts, so a stale start request is recognised. */
    public int token;
    public volatile float gravityX;
    public volatile float gravityY;
    /** The pull of gravity at the first reading: the pose the offsets are measured from. */
    public float restX;
    public float restY;
    /** Parallax offset in -1..1 on each axis, 0 in the pose listening started in. */
    public volatile float offsetX;
    public volatile float offsetY;
    public float lastOffsetX;
    public float lastOffsetY;

    public ParallaxController(View view) {
        this.view = view;
    }

    /** The handler of the thread sensor events are delivered on. */
    public static synchronized Handler handler() {
        if (sensorHandler == null) {
            sensorThread = new HandlerThread("depth-parallax");
            sensorThread.start();
            sensorHandler = new Handler(sensorThread.getLooper());
        }
        return sensorHandler;
    }

    /** Stops listening; the unregistering runs on the sensor thread (SwitchRunnable case 16). */
    public final void stop() {
        if (listening) {
            SensorManager sm = sensorManager;
            handler().post(new SwitchRunnable(this, sm, (byte) 16));
            listening = false;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!listening) return;
        // In power-save mode only about 15 readings a second are used.
        PowerManager pm = powerManager;
        if (hasReading && pm != null && pm.isPowerSaveMode() && event.timestamp - lastEventTime < POWER_SAVE_GAP_NANOS) {
            return;
        }
        // The sensor reports the reaction to gravity in device axes (y up the screen); the pull
        // is the opposite, turned into view axes (y down the screen) for the display rotation.
        float x = -event.values[0];
        float y = event.values[1];
        float gx;
        float gy;
        switch (rotation) {
            case Surface.ROTATION_90:
                gx = y;
                gy = -x;
                break;
            case Surface.ROTATION_180:
                gx = -x;
                gy = -y;
                break;
            case Surface.ROTATION_270:
                gx = -y;
                gy = x;
                break;
            default:
                gx = x;
                gy = y;
                break;
        }
        gravityX = gx;
        gravityY = gy;
        if (!hasReading) {
            restX = gx;
            restY = gy;
            offsetX = 0F;
            offsetY = 0F;
            hasReading = true;
        }
        float targetX = Math.max(-1F, Math.min(1F, (gx - restX) / GRAVITY));
        float targetY = Math.max(-1F, Math.min(1F, (gy - restY) / GRAVITY));
        offsetX += (targetX - offsetX) * SMOOTHING;
        offsetY += (targetY - offsetY) * SMOOTHING;
        lastEventTime = event.timestamp;
        view.postInvalidateOnAnimation();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
