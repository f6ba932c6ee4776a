package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the flashlight icon on the home toggles the torch of the camera that has a flash. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    @Before
    public void forgetTheCamera() {
        FlashlightController.initialized = false;
        FlashlightController.cameraId = null;
        FlashlightController.torchOn = false;
    }

    private static void tapFlashlight(MainActivity activity) throws Exception {
        activity.onItemClickListener(new AppLaunchInfo(activity.getString(R.string.flashlight), false,
                R.drawable.transparent, "launcher_flash", false), "");
        FlashlightController.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theIconTurnsOnTheTorchOfTheCameraWithAFlash() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("1", front);
        shadowOf(cameras).addCamera("0", back);

        tapFlashlight(activity);

        assertEquals("0", FlashlightController.cameraId);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void withoutACameraWithAFlashTheUserIsTold() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapFlashlight(activity);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.feature_not_supported_device)));
    }
}
