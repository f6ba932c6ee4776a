/*
 * Loads all stored gesture entries into the settings activity's entries field on a worker thread.
 * It then posts a BackgroundTask3 to the UI thread, with kind 6 when this task's kind is 0 and
 * kind 7 for any other kind.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;

/**
 * Reads the stored gesture actions off the UI thread for the gesture settings, then shows them:
 * kind 0 builds the list (BackgroundTask3 kind 6), kind 1 refreshes it (kind 7).
 */
public final class GestureSettingsTask implements Runnable {
    public final GestureSettings settings;
    public final byte kind;

    public GestureSettingsTask(GestureSettings settings, byte kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            this.settings.entries = FileExplorerApp.getDatabase().getGestureDao().getAll();
        } catch (Exception e) {
            Logger2.error("GestureSettings", e);
        }
        this.settings.runOnUiThread(new BackgroundTask3(this, this.kind == 0 ? (byte) 6 : (byte) 7));
    }
}
