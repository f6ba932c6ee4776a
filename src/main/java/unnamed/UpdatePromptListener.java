/*
 * Handles an in-app update check result and a completion callback for an activity.
 * onUpdateAvailable acts only while the activity is alive and the status is 2, skips a version
 * code equal to the one last stored under update_offered_for, and needs a priority of at least 4
 * or at least 5 stale days. It then stores the version and calls startUpdate with 0 when an
 * immediate intent exists, after registering the install-state listener, or with 1 when only a
 * flexible intent exists. onComplete, on success, starts two ad loads together and hands a loaded
 * value to a widget task.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class UpdatePromptListener implements UpdateAvailableListener, UpdateCompleteListener {

    public final MainActivity activity;

    public UpdatePromptListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Pending lcdVar) {
        if (lcdVar.isSuccessful()) {
            Pending[] tasks = new Pending[2];
            MainActivity mainActivity = this.activity;
            DrawerController2 h = mainActivity.adsController;
            // Both loads start before the listener is attached; ReleaseCallback gets the two tasks
            // and is attached to FutureOps.all over them on the controller's executor.
            Pending first = tasks[0] = h.primary.load();
            Pending second = tasks[1] = h.secondary.load();
            FutureOps.all(tasks).addListener(h.executor, new ReleaseCallback(h, first, second, (byte) 4));
            // The controller's load result is handed to WidgetAddTask, which runs through
            // runInBackground.
            String value = mainActivity.adsController.load();
            mainActivity.runInBackground(new WidgetAddTask(mainActivity, value, (byte) 2));
        }
    }

    @Override
    public void onUpdateAvailable(Object obj) {
        UpdateInfo lcg = (UpdateInfo) obj;
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (lcg.status != 2) {
                return;
            }
            MainActivity mainActivity = this.activity;
            boolean z = MainActivity.adsInitialized;
            int e = lcg.versionCode;
            Context applicationContext = mainActivity.getApplicationContext();
            // A null application context reads as 0 here. Example: stored 57 with versionCode 57
            // returns, while versionCode 58 goes on.
            if ((applicationContext == null ? 0 : AppPrefs.getAppPreferences(applicationContext.getApplicationContext()).getInt("update_offered_for", 0)) != e) {
                Integer staleDays = lcg.staleDays;
                // Example: priority 3 with staleDays 6 qualifies, but priority 3 with staleDays
                // null or 4 does not.
                if (lcg.priority >= 4 || (staleDays != null && staleDays >= 5)) {
                    Context applicationContext2 = mainActivity.getApplicationContext();
                    if (applicationContext2 != null) {
                        // The version is stored before any update starts, so it is skipped next
                        // time even if starting fails below.
                        AppPrefs.getAppPreferences(applicationContext2.getApplicationContext()).edit().putInt("update_offered_for", e).apply();
                    }
                    PendingIntent intent = lcg.immediateIntent;
                    if (intent == null) {
                        intent = null;
                    }
                    if (intent != null) {
                        MainActivity mainActivity2 = this.activity;
                        InAppUpdater updater = mainActivity2.dataLoader;
                        InstallStateListener listener = mainActivity2.appLifecycleListener;
                        // Locks are taken updater first, then registry; a null listener throws
                        // NullPointerException while both are held, before startUpdate is reached.
                        synchronized (updater) {
                            InstallListenerRegistry registry = updater.registry;
                            synchronized (registry) {
                                registry.helper.log("registerListener");
                                if (listener == null) {
                                    throw new NullPointerException("Registered Play Core listener should not be null.");
                                }
                                registry.listeners.add(listener);
                                registry.refresh();
                            }
                        }
                        MainActivity mainActivity3 = this.activity;
                        try {
                            // updateInProgress is set before starting and cleared if startUpdate
                            // throws; only this immediate path also calls onUpdateError, while the
                            // flexible path just logs.
                            MainActivity.updateInProgress = true;
                            if (mainActivity3.dataLoader == null) {
                                throw null;
                            }
                            InAppUpdater.startUpdate(lcg, 0, mainActivity3);
                        } catch (Exception e2) {
                            Exception exc = e2;
                            MainActivity.updateInProgress = false;
                            Logger2.error("MainActivity", exc);
                            mainActivity3.onUpdateError();
                        }
                    } else {
                        // Reached only when there is no immediate intent; the install-state
                        // listener is not registered on this path.
                        PendingIntent intent2 = lcg.flexibleIntent;
                        if ((intent2 != null ? intent2 : null) != null) {
                            MainActivity mainActivity4 = this.activity;
                            try {
                                MainActivity.updateInProgress = true;
                                if (mainActivity4.dataLoader == null) {
                                    throw null;
                                }
                                InAppUpdater.startUpdate(lcg, 1, mainActivity4);
                            } catch (Exception e3) {
                                Exception exc2 = e3;
                                MainActivity.updateInProgress = false;
                                Logger2.error("MainActivity", exc2);
                            }
                        }
                    }
                }
            }
        }
    }
}
