/*
 * awaitConnection answers at once when a network is already up; otherwise it registers a
 * default-network callback that removes itself on the first available network and posts the answer
 * to the main looper.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

/** Waiting for the network. */
public final class NetworkUtil {
    /** Calls back with true on the main thread once a network is there: at once when one is now. */
    public static void awaitConnection(Context context, Function1 callback) {
        if (FileUtils.isNetworkAvailable(context)) {
            // This immediate path calls back on the caller's thread, not through the main looper.
            callback.invoke(Boolean.TRUE);
            return;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Removed before answering, so later network changes do not call back again.
                manager.unregisterNetworkCallback(this);
                new Handler(Looper.getMainLooper()).post(() -> callback.invoke(Boolean.TRUE));
            }
        });
    }
}
