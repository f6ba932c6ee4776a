/*
 * Handles a broadcast that may carry a launcher_pkg extra, acting only when the action is
 * COMPUTER_LAUNCHER_THEME and then comparing that package with this app's own package name.
 */
package com.mh.xiaomilauncher.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ThemeBroadCast extends BroadcastReceiver {
    @Override public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The extra is read only when present.
        if (intent.hasExtra("launcher_pkg")) {
            String launcherPkg = intent.getStringExtra("launcher_pkg");
            // The action is checked for null before equals is called on it.
            if (action != null) {
                boolean computerLauncherTheme = (action.equals("android.intent.action.COMPUTER_LAUNCHER_THEME"));
                if (computerLauncherTheme) {
                    String packageName = context.getPackageName();
                    // The comparison result is not used.
                    launcherPkg.equals(packageName);
                }
            }
        }
    }
}
