/*
 * Looks up, once when the class loads, reflective handles on the framework's activity thread: the
 * activity's thread and token fields, and the stop and relaunch methods, each made accessible.
 * Every lookup swallows any Throwable and leaves null, so a caller must null-check each handle
 * before using it. findMethod reads activityThreadClass, and static initializers run in text
 * order, so that field must stay above the method fields or every method handle would come out
 * null.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflected members of the framework's activity thread used to relaunch an activity on API 26-27
 * and to stop the old instance (DispatchRunnable kind 1, TaskDispatcher kind 2); each is null when
 * the platform lacks it.
 */
public final class ActivityRecreateHelper {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField(Activity.class, "mMainThread");
    public static final Field tokenField = findField(Activity.class, "mToken");
    /** performStopActivity(IBinder, boolean, String) */
    public static final Method performStopMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    /** performStopActivity(IBinder, boolean), before the reason argument was added */
    public static final Method performStopLegacyMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27; on every other level it is null without any lookup.
     */
    public static final Method requestRelaunchMethod = (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27)
            ? findMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class, java.util.List.class,
                    int.class, boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class,
                    boolean.class, boolean.class)
            : null;

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            // setAccessible lets later get and set calls skip Java access checks; if it throws,
            // the catch returns null rather than a handle that would fail when read.
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
