/*
 * Opens the spin wheel dialog and sends its requests. open publishes the new wheel as
 * AdvertisingIdManager.state, shows it, and asks for its state. request records the time, then
 * picks which task to run depending on whether a device ID could be read.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

/**
 * The daily spin wheel (settings row tv_spin_wheel, desktop icon launcher_spin_wheel): shows the
 * wheel and asks the rewards server for today's state.
 */
public final class SpinWheelHelper {

    public static void open(Activity activity) {
        AdvertisingIdState wheel = new AdvertisingIdState(activity);
        // Published before show and before the first request is sent.
        AdvertisingIdManager.state = wheel;
        wheel.show();
        request(wheel, "check");
    }

    /**
     * Sends action ("check" or "claim") to the rewards server (SyncTask 17), keyed by the
     * advertising ID; without one, DispatchTask 1 says it is invalid. This build has no
     * advertising-ID library, so the device's ANDROID_ID stands in for it.
     */
    public static void request(AdvertisingIdState wheel, String action) {
        // Stamped before either branch, so a missing ID still counts as a request.
        AdvertisingIdManager.lastRequestTime = System.currentTimeMillis();
        String advertisingId = Settings.Secure.getString(wheel.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (advertisingId == null || advertisingId.isEmpty()) {
            // run() is called directly, so the task's own code decides whether any work leaves
            // this thread.
            new DispatchTask(wheel, wheel.getContext(), (byte) 1).run();
        } else {
            new SyncTask(wheel, advertisingId, action, wheel.getContext(), (byte) 17).run();
        }
    }
}
