/*
 * Performs one drawer-menu action through MainActivity. It passes the drawer position wherever the
 * activity must redraw that entry.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * An action of the drawer app's long-press menu; position is the app's index in the drawer list.
 * Kind 0 locks or unlocks, 1 uninstalls, 2 opens the system app details, 3 adds the app to the
 * home screen, 4 hides or unhides it.
 */
public final class AppMenuAction2 implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final int position;
    public final byte kind;

    public AppMenuAction2(MainActivity activity, AppDetail app, int position, byte kind) {
        this.activity = activity;
        this.app = app;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Unlocking is done by the activity on the calling thread, while locking goes to a
                // new thread, so the two directions run on different threads.
                if (app.isLocked) {
                    activity.unlockApp(app, position);
                } else {
                    // Stores the lock off the main thread, then updates the drawer.
                    new Thread(new DispatchRunnable7(app, position, activity, (byte) 4)).start();
                }
                return;
            case 1:
                // If the uninstall screen cannot start, the failure is logged and nothing else
                // happens.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.pkg)));
                } catch (RuntimeException e) {
                    Logger2.logException("AppMenu", e);
                }
                return;
            case 2:
                // Opens the details synchronously through AppDetailActionRunnable kind 0, on the
                // calling thread.
                new AppDetailActionRunnable(activity, app, (byte) 0).run();
                return;
            case 3:
                activity.addAppToHome(app);
                return;
            // Every kind above 3 toggles hiding; the new state is the negation of the app's
            // current isHidden.
            default:
                activity.setAppHidden(app, position, !app.isHidden);
                return;
        }
    }
}
