/*
 * Shared static state in volatile fields. The service is held by a weak reference, so this holder
 * does not keep it from being collected. serviceRef starts null, while notifications starts as an
 * empty list rather than null.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.notifications.NotificationService;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/** The connected notification listener and the notifications it last reported. */
public final class ListenerHolder2 {
    public static volatile WeakReference<NotificationService> serviceRef;
    public static volatile List<StatusBarNotification> notifications = Collections.emptyList();
}
