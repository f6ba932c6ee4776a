/*
 * Makes an app look installed to the launcher by feeding Robolectric's LauncherApps shadow and
 * package manager. add builds an ApplicationInfo and an ActivityInfo that share the package name.
 * Through reflection, it wraps them in the hidden LauncherActivityInfoInternal and then a
 * LauncherActivityInfo, and adds that for the current user. Last, it installs a matching
 * PackageInfo. Every call adds to shadow state that lives for the running test only.
 */
package com.mh.xiaomilauncher.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Lists a launcher app the way the system's LauncherApps reports it to the home screen. Under
 * Robolectric its label reads as its package name.
 */
public final class InstalledApps {

    public static void add(String pkg, String activity) {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = activity;
        info.applicationInfo = app;
        // Loading by name through this class's loader reaches hidden platform classes that plain
        // code can't name; IncrementalStatesInfo is passed as null.
        ClassLoader loader = InstalledApps.class.getClassLoader();
        Object internal = ReflectionHelpers.callConstructor(
                ReflectionHelpers.loadClass(loader, "android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, info),
                ClassParameter.from(ReflectionHelpers.loadClass(loader, "android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, Process.myUserHandle()));
        // The parameter type comes from internal.getClass(), so it matches the reflectively loaded
        // class exactly.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(internal.getClass(), internal));
        // Registered under Process.myUserHandle(), the same user given to the internal info, so a
        // query for the current user returns this entry.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
        // The package manager knows the package too (a desktop row of an app it lacks is pruned).
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }
}
