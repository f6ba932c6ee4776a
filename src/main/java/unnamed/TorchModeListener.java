/*
 * Camera torch callback that copies each torch on/off change into the activity's enabledFlag,
 * whichever camera id reports it, so the last report wins.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class TorchModeListener extends CameraManager.TorchCallback {
    public final MainActivity activity;

    public TorchModeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);
        this.activity.enabledFlag = enabled;
    }
}
