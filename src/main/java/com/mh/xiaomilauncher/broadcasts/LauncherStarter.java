/*
 * Decides, when a broadcast arrives, whether to open this app's splash screen. onReceive reads the
 * isStartLauncherEnabled preference and only then calls isLauncherActive. That method tries two
 * checks in turn: whether the system's home intent resolves to this package, and whether any of
 * this app's own tasks has MainActivity at its base or top. A failure in either check is logged
 * and treated as no match, so the splash screen opens.
 */
package com.mh.xiaomilauncher.broadcasts;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.Logger2;

public class LauncherStarter extends BroadcastReceiver {
    /**
     * Returns true if this app is the default home app or a task of it runs MainActivity.
     */
    public static boolean isLauncherActive(Context context) {
        // Resolving the home intent gives the activity the system would launch for HOME. Any
        // result outside this package, or no result, falls through to the task scan below.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
            );
            if ((resolveInfo != null)
                    && (resolveInfo.activityInfo != null)
                    && context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                return true;
            }
        }
        catch (Exception ex) {
            Logger2.error("LauncherStarter", ex);
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // getAppTasks returns only tasks owned by the calling app, so this loop looks at
                // this app's own tasks.
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                for (ActivityManager.AppTask taskInfo : tasks) {
                    ActivityManager.RecentTaskInfo task = taskInfo.getTaskInfo();
                    // Tasks without info or without any activity cannot show MainActivity, so they
                    // are skipped.
                    if ((task == null) || (task.numActivities <= 0)) {
                        continue;
                    }
                    // MainActivity counts whether it is the task's root or is currently on top of
                    // it, so both components are compared by class name.
                    ComponentName baseActivity = task.baseActivity;
                    boolean isThisMyApp;
                    isThisMyApp = (baseActivity != null)
                            && MainActivity.class.getName().equals(baseActivity.getClassName());
                    if (isThisMyApp) {
                        return true;
                    }
                    ComponentName topActivity = task.topActivity;
                    isThisMyApp = (topActivity != null)
                            && MainActivity.class.getName().equals(topActivity.getClassName());
                    if (isThisMyApp) {
                        return true;
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger2.error("LauncherStarter", ex);
        }
        // Reached when neither check matched or both threw.
        return false;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        try {
            // The preference defaults to true, so a missing key behaves as enabled.
            boolean isEnabled = AppPrefs.getAppPreferences(context.getApplicationContext())
                    .getBoolean("isStartLauncherEnabled", true);
            // The && short-circuits: the package and task lookups run only when the feature is
            // enabled.
            boolean isActive = (isEnabled && !isLauncherActive(context));
            if (isActive) {
                Intent newIntent = new Intent(context, SplashActivity.class);
                // A receiver's context is not an activity, so NEW_TASK is needed to start one.
                // CLEAR_TOP with SINGLE_TOP makes an existing SplashActivity in the task receive
                // the intent instead of a new copy being stacked.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(newIntent);
            }
        }
        catch (Exception ex) {
            Logger2.error("LauncherStarter", ex);
        }
    }
}
