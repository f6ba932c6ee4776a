/*
 * Holds what a connectivity monitor needs: a static table that folds Android's detailed network
 * states into a smaller NetworkState set, plus the context, two listeners and the TelephonyManager
 * obtained at construction. Lifecycle handling comes from the Finishable base, which receives the
 * lifecycle owner and the task dispatcher.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class ConnectivityStateMonitor extends Finishable {

    /**
     * Keyed by DetailedState ordinal; for example OBTAINING_IPADDR maps to CONNECTING and BLOCKED
     * to DISCONNECTED. Calling get on an ordinal with no entry returns null.
     */
    public static final SparseArray STATE_MAP;
    /**
     * Not assigned here, so it starts at 0.
     */
    public int currentState;
    public final TelephonyManager telephonyManager;
    public final ConnectivityListener connectivityCallback;
    public final Context context;
    public final StatusListener statusCallback;

    static {
        SparseArray map = new SparseArray();
        STATE_MAP = map;
        map.put(NetworkInfo.DetailedState.CONNECTED.ordinal(), NetworkState.CONNECTED);
        map.put(NetworkInfo.DetailedState.AUTHENTICATING.ordinal(), NetworkState.CONNECTING);
        map.put(NetworkInfo.DetailedState.CONNECTING.ordinal(), NetworkState.CONNECTING);
        map.put(NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(), NetworkState.CONNECTING);
        map.put(NetworkInfo.DetailedState.DISCONNECTING.ordinal(), NetworkState.DISCONNECTING);
        map.put(NetworkInfo.DetailedState.BLOCKED.ordinal(), NetworkState.DISCONNECTED);
        map.put(NetworkInfo.DetailedState.DISCONNECTED.ordinal(), NetworkState.DISCONNECTED);
        map.put(NetworkInfo.DetailedState.FAILED.ordinal(), NetworkState.DISCONNECTED);
        map.put(NetworkInfo.DetailedState.IDLE.ordinal(), NetworkState.DISCONNECTED);
        map.put(NetworkInfo.DetailedState.SCANNING.ordinal(), NetworkState.DISCONNECTED);
        map.put(NetworkInfo.DetailedState.SUSPENDED.ordinal(), NetworkState.SUSPENDED);
        // Captive-portal checks and poor-link verification count as still connecting rather than
        // connected.
        map.put(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(), NetworkState.CONNECTING);
        map.put(NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(), NetworkState.CONNECTING);
    }

    public ConnectivityStateMonitor(Context context, ConnectivityListener connectivityCallback, StatusListener statusCallback, LifecycleHost lifecycleOwner, TaskDispatcher dispatcher) {
        super(lifecycleOwner, dispatcher);
        this.context = context;
        this.connectivityCallback = connectivityCallback;
        this.statusCallback = statusCallback;
        // "phone" is the telephony service name, which is why the cast holds; the lookup happens
        // once per instance.
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }
}
