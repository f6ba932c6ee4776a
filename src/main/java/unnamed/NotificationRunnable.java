/*
 * Forwards a notification event to NotificationService's shared executor as a TaskRunnable. Kind 0
 * becomes the posted flag passed on, and any other kind is treated as a removal.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.notifications.NotificationService;

/**
 * Hands a posted (kind 0) or removed (kind 1) notification to the service's executor, which
 * builds the broadcast for the launcher.
 */
public final class NotificationRunnable implements Runnable {
    public final NotificationService service;
    public final StatusBarNotification notification;
    public final byte kind;

    public NotificationRunnable(NotificationService service, StatusBarNotification notification, byte kind) {
        this.service = service;
        this.notification = notification;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A null notification is dropped without scheduling anything.
        if (notification == null) {
            return;
        }
        // kind == 0 turns the byte into a boolean, so kind 1, or any other non-zero kind, passes
        // false.
        ExecutorFactory.execute(NotificationService.executor, new TaskRunnable(service, kind == 0, notification, (byte) 4));
    }
}
