/*
 * Registers or unregisters the monitor's network callback with ConnectivityManager: mode 0
 * unregisters and any other mode registers. holder.registered guards against doing either twice.
 * Exceptions from either call are logged under WifiStatusListener and swallowed.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class WifiRegistrationTask implements Runnable {
    public final ConnectivityMonitor holder;
    public final byte mode;

    public WifiRegistrationTask(ConnectivityMonitor state, byte mode) {
        this.mode = mode;
        this.holder = state;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ConnectivityMonitor holder = this.holder;
        switch (mode) {
            case 0:
                if (holder.registered) {
                    // The flag is cleared before unregistering, so even if the call throws, the
                    // monitor counts as unregistered and a later register run is not skipped.
                    holder.registered = false;
                    try {
                        ((ConnectivityManager) holder.connectivityManager).unregisterNetworkCallback((WifiNetworkCallback) holder.networkCallback);
                        return;
                    } catch (Exception e) {
                        Logger2.error("WifiStatusListener", e);
                        return;
                    }
                }
                return;
            default:
                if (!holder.registered) {
                    NetworkRequest build = new NetworkRequest.Builder().addTransportType(1).build();
                    try {
                        ((ConnectivityManager) holder.connectivityManager).registerNetworkCallback(build, (WifiNetworkCallback) holder.networkCallback);
                        // The flag is set only after registration succeeds; a failed attempt
                        // leaves it false, so the next register run tries again.
                        holder.registered = true;
                        return;
                    } catch (Exception e) {
                        Logger2.error("WifiStatusListener", e);
                        return;
                    }
                }
                return;
        }
    }
}
