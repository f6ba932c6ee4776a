/*
 * Holds the system connectivity service and a Wi-Fi network callback built from the activity, with
 * two flags tracking registration that both start false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Watches Wi-Fi networks coming and going so the home screen's quick panels show the current
 * state. started marks the registration as queued; registered is true while the callback is on.
 */
public final class ConnectivityMonitor {
    /**
     * getSystemService returns Object, so the service is stored without a cast.
     */
    public final Object connectivityManager;
    public final WifiNetworkCallback networkCallback;
    public boolean started;
    public boolean registered;

    public ConnectivityMonitor(MainActivity activity) {
        this.connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new WifiNetworkCallback(activity);
    }
}
