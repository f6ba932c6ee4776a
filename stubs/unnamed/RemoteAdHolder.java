package unnamed;

import android.os.RemoteException;

/** Stand-in for the mobile ads SDK's remote ad (no ads SDK in this build): its listener and its load call. */
public interface RemoteAdHolder {
    void setListener(RemoteCallback callback) throws RemoteException;

    void load(Object request) throws RemoteException;
}
