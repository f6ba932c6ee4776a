/*
 * Checks the flashlight from both the home icon and the control-center tile against Robolectric's
 * camera shadow. FlashlightController keeps the chosen camera id, an initialized flag and the
 * torch state in static fields, which forgetTheCamera resets before each test. Taps go through the
 * activity's click handler. The controller's executor is then waited on before the main looper is
 * idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelTileView;
import com.roshan.apps.neon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The flashlight icon on the home toggles the torch of the camera that has a flash. */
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
        // Queues an empty task behind the tap's work and waits on it, so that work has had its
        // turn. The looper idle then applies whatever it posted.
        FlashlightController.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A front camera without a flash ("1") and a back one with it ("0"). */
    private static CameraManager cameras() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // The flashless camera "1" is added first, yet "0" is expected, so the choice must go by
        // FLASH_INFO_AVAILABLE.
        shadowOf(cameras).addCamera("1", front);
        shadowOf(cameras).addCamera("0", back);
        return cameras;
    }

    @Test
    public void theIconTurnsOnTheTorchOfTheCameraWithAFlash() throws Exception {
        CameraManager cameras = cameras();
        MainActivity activity = HomeHarness.openHome();

        tapFlashlight(activity);

        assertEquals("0", FlashlightController.cameraId);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void theControlCenterTileAndTheIconSwitchTheSameTorch() throws Exception {
        // Declares the camera flash system feature before the home opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = cameras();
        MainActivity activity = HomeHarness.openHome();
        PanelTileView tile = (PanelTileView) activity.panelGrid.findViewWithTag("flashlight");

        tile.performClick();
        HomeHarness.settle(activity);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The icon tap after the tile's tap turns the torch off, so both switch one shared torch
        // state.
        tapFlashlight(activity);
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        tapFlashlight(activity);
        // After the second icon tap turns the torch on, opening the control center must show the
        // tile checked. Its click then turns the torch off.
        activity.controlCenter.animateTo(1.0f, activity.controlCenter.settleVelocity);
        assertTrue(tile.checked);
        tile.performClick();
        HomeHarness.settle(activity);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void withoutACameraWithAFlashTheUserIsTold() throws Exception {
        // No cameras are added here, so there is no camera with a flash and the tap ends in the
        // toast.
        MainActivity activity = HomeHarness.openHome();

        tapFlashlight(activity);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.feature_not_supported_device)));
    }
}
