package unnamed;

import android.app.PendingIntent;

/**
 * Stand-in for the in-app update client's answer about the store's version of this app: status
 * 2 means an update is available; versionCode, priority and staleDays describe it, and the
 * intents start its immediate or flexible install flow (null when that flow is not allowed).
 */
public final class UpdateInfo {
    public final int status;
    /** Install state of an update already started (11: downloaded, waiting to be installed). */
    public int installStatus;
    public int versionCode;
    public int priority;
    public Integer staleDays;
    public PendingIntent immediateIntent;
    public PendingIntent flexibleIntent;

    public UpdateInfo(int status) {
        this.status = status;
    }
}
