/*
 * Keeps the badge state shared between the notification listener and the icon drawables: the count
 * per app key, the key sets from the last update, colours sampled from icons, and a weak set of
 * views to redraw. keyFor builds the key that the counts and colours are stored under. shouldBadge
 * filters notifications before they are counted. refresh then invalidates every registered view so
 * its drawable reads the new counts. The volatile sets and map start as immutable empty
 * collections, so a writer has to assign new collections rather than change them in place.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Icon badge counts from the notification listener. Counts are keyed by package and profile;
 * views that show badges register in attachedViews and are redrawn when the counts change.
 */
public final class BadgeStore {
    /**
     * Main-thread handler; refresh touches views, so it must run on this looper.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Keys of the notifications counted in the last update. */
    public static volatile Set activeKeys = Collections.EMPTY_SET;
    /** Keys whose ranking does not allow a badge. */
    public static volatile Set hiddenKeys = Collections.EMPTY_SET;
    /**
     * Count per keyFor key, read by icon drawables on every draw; a missing key means no badge.
     */
    public static volatile Map<String, Integer> counts = Collections.emptyMap();
    /** The colour sampled from each app's icon for its badge, by badge key. */
    public static final java.util.concurrent.ConcurrentHashMap<String, Integer> badgeColors = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Weak keys let a view be collected once nothing else holds it; WeakHashMap is not
     * synchronized, so it is touched from the main thread.
     */
    public static final WeakHashMap<View, Boolean> attachedViews = new WeakHashMap<>();

    /** Badge key of an app; apps of another profile get their own key. */
    public static String keyFor(String pkg, String userId, boolean currentUser) {
        // Example: "com.example" for the current user stays "com.example"; from a profile whose id
        // string is "10" it becomes "com.example#10".
        return currentUser ? pkg : pkg + "#" + userId;
    }

    public static String keyFor(StatusBarNotification sbn) {
        boolean currentUser = Process.myUserHandle().equals(sbn.getUser());
        // For another profile the id string is the UserHandle's hashCode; for the current user the
        // empty string is passed but not used.
        return keyFor(sbn.getPackageName(), currentUser ? "" : String.valueOf(sbn.getUser().hashCode()), currentUser);
    }

    /**
     * Whether a notification counts towards its app's badge: badges are on, the ranking allows
     * one, and it is neither ongoing nor a group summary.
     */
    public static boolean shouldBadge(Context context, StatusBarNotification sbn) {
        if (!AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("appIconBadges", true)) {
            return false;
        }
        if (hiddenKeys.contains(sbn.getKey()) || sbn.isOngoing()) {
            return false;
        }
        Notification notification = sbn.getNotification();
        // A null notification is not counted, and group summaries are skipped so that only the
        // group's own notifications add to the count.
        return notification != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0;
    }

    /** Redraws every attached badge view; runs on the main thread. */
    public static void refresh() {
        // Iterates a copy, so entries cleared or added during the loop cannot cause a
        // ConcurrentModificationException.
        for (View view : new ArrayList<>(attachedViews.keySet())) {
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
