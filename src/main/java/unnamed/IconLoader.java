/*
 * Loads desktop item icons as bitmaps. It resolves the user profile from the item's userId serial,
 * picks an activity icon from LauncherApps, falls back to the application icon, and renders the
 * result at launcher size. Any failure is logged and gives null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import desktop.Entity.ViewItem;

import java.util.List;

/** Icons of desktop items as bitmaps, for the desktop and folder views. */
public final class IconLoader {
    /**
     * The icon of app item.pkg (activity item.infoName) in the user profile its userId names (the
     * "#user=serial" ShortcutIconSource puts in it; the current user when there is none), at the
     * launcher's icon size; null when the app has no icon to show.
     */
    public static Bitmap getAppsBitmap(Context context, ViewItem item) {
        try {
            UserHandle user = Process.myUserHandle();
            // Profile parsing runs only for items not of the current user; the serial is the text
            // after the last "#user=", so "pkg#user=10" gives 10.
            if (!item.isCurrentUser && item.userId != null && item.userId.contains("#user=")) {
                long serial = Long.parseLong(item.userId.substring(item.userId.lastIndexOf("#user=") + 6));
                UserHandle profile = ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserForSerialNumber(serial);
                // An unknown serial keeps the current user.
                if (profile != null) {
                    user = profile;
                }
            }
            Drawable icon = null;
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(item.pkg, user);
            for (LauncherActivityInfo info : activities) {
                // Takes the first activity's icon, then replaces it with that of any activity
                // named infoName, so a matching activity wins and any activity serves as fallback.
                if (icon == null || info.getName().equals(item.infoName)) {
                    // Density 0 asks for the icon at the default density.
                    icon = info.getBadgedIcon(0);
                }
            }
            if (icon == null) {
                // With no launcher activities, the package's application icon is used; a missing
                // package throws and is caught below.
                icon = context.getPackageManager().getApplicationIcon(item.pkg);
            }
            return DesktopUtils.createIconBitmap(context, icon);
        } catch (Exception e) {
            Logger2.logError("IconLoader", e);
            return null;
        }
    }
}
