package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

/**
 * Stand-in for the Play in-app update client, which cannot be had here: there is no store to
 * ask, so every check answers that no update is available (status 1, no install flow).
 */
public final class InAppUpdater {
    /** Status of an UpdateInfo when the store offers no newer version. */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int REQUEST_UPDATE = 71;

    public final Context context;
    /** Install-state listeners of a started update. */
    public final InstallListenerRegistry registry = new InstallListenerRegistry();

    public InAppUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Asks for the store's version of this app; listener gets the UpdateInfo. */
    public void checkForUpdate(UpdateAvailableListener listener) {
        // The check is answered at once and always as not available; the Play Core client instead
        // asks the Play Store and reports through a task later.
        listener.onUpdateAvailable(new UpdateInfo(UPDATE_NOT_AVAILABLE));
    }

    /** Starts the install flow info carries: mode 0 the immediate one, any other the flexible one. */
    public static void startUpdate(UpdateInfo info, int mode, Activity activity) throws IntentSender.SendIntentException {
        PendingIntent flow = mode == 0 ? info.immediateIntent : info.flexibleIntent;
        if (flow == null) {
            throw new IntentSender.SendIntentException("No install flow for update mode " + mode);
        }
        activity.startIntentSenderForResult(flow.getIntentSender(), REQUEST_UPDATE, null, 0, 0, 0);
    }

    /**
     * Installs an update the flexible flow has downloaded. With no store no update is ever
     * downloaded, so there is nothing to install and the request is only logged.
     */
    public void completeUpdate() {
        Log.w("InAppUpdater", "completeUpdate(" + context.getPackageName() + "): no downloaded update to install");
    }
}
