/*
 * Resolves the name of the running process and wraps it in an ExtrasHolder. The source depends on
 * the API level, and the package name is the fallback.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/** Finds out the name of the process this code runs in. */
public final class StaticLayoutSupportApi33 {
    private StaticLayoutSupportApi33() {
    }

    /**
     * The current process's name: from the system from API 28, else from the running processes by
     * pid; when none matches, the package name (the default process's name).
     */
    public static ExtrasHolder resolve(Context context) {
        // API 28 and later ask the platform directly, skipping both the service lookup and the
        // process scan.
        if (Build.VERSION.SDK_INT >= 28) {
            return new ExtrasHolder(Application.getProcessName());
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or its process list can be null; both cases skip the scan and use the
        // package name.
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            // Each entry's pid is compared with this process's pid, and the first entry that
            // matches supplies the name.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return new ExtrasHolder(info.processName);
                }
            }
        }
        // Also reached when the scan ran but no entry carried this pid.
        return new ExtrasHolder(context.getPackageName());
    }
}
