/*
 * Tracks the torch of one camera that has a flash. ensureInitialized picks that camera and
 * registers a torch callback that updates torchOn on the main thread. All state is static, so the
 * whole process shares it.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The flashlight: the first camera with a flash unit, and whether its torch is on as the system
 * last reported it. Toggling runs on the executor (SwitchRunnable case 20).
 */
public final class FlashlightController {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static String cameraId;
    /**
     * volatile because the callback writes it on the main thread while other threads read it.
     */
    public static volatile boolean torchOn;
    public static boolean initialized;

    /** Finds the camera with a flash and follows its torch state; later calls do nothing. */
    public static synchronized void ensureInitialized(Context context) {
        if (initialized) return;
        // Set before any work, so a failed setup is not retried.
        initialized = true;
        Object service = context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (!(service instanceof CameraManager)) return;
        CameraManager cameraManager = (CameraManager) service;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            // After a failure, cameraId may stay null; the callback is still registered but then
            // matches no camera, so torchOn keeps its value.
            Log.w("FlashlightController", "No camera list", e);
        }
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                // Only reports for the chosen camera update torchOn.
                if (id.equals(cameraId)) {
                    torchOn = enabled;
                }
            }
        }, mainHandler.getValue());
    }
}
