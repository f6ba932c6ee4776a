/*
 * Listens for network availability and loss and refreshes MainActivity's panels on the UI thread
 * each time, unless the activity is finishing or destroyed.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Refreshes the quick panels on the UI thread when a Wi-Fi network becomes available or is lost.
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public WifiNetworkCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        refresh();
    }

    @Override
    public void onLost(Network network) {
        refresh();
    }

    public void refresh() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The callbacks arrive off the UI thread, so the panel refresh is posted to the UI
            // thread.
            activity.runOnUiThread(activity::refreshPanels);
        }
    }
}
