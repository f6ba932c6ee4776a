/*
 * One class serves three interfaces by switching on kind. call handles kinds 15, 16 and 2; invoke
 * handles kind 12; run handles 16 itself and sends every other kind through call. A kind that a
 * method doesn't know throws IllegalStateException, so the kind must match the interface the task
 * is used through.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * A small task around one object, run on an executor or inside a database transaction; kind
 * says what the object is: 15 a DAO call whose result is returned, 16 a Runnable, 2 a connected NotificationService.
 */
public final class ListenerConnectedTask implements Runnable, Callable<Object>, Supplier2 {
    public final Object target;
    public final byte kind;

    public ListenerConnectedTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 15:
                // The DAO call's result is returned as it is, and its exceptions pass up to the
                // caller.
                return ((Callable) target).call();
            case 16:
                ((Runnable) target).run();
                return null;
            case 2: {
                // The listener connected (NotificationService): the notifications already shown
                // are handed to the launcher as if just posted.
                com.mh.xiaomilauncher.notifications.NotificationService service = (com.mh.xiaomilauncher.notifications.NotificationService) target;
                // Each active notification is replayed through NotificationRunnable kind 0 in
                // turn, on this thread.
                for (android.service.notification.StatusBarNotification sbn : service.getActiveNotifications()) {
                    new NotificationRunnable(service, sbn, (byte) 0).run();
                }
                return null;
            }
            default:
                throw new IllegalStateException("ListenerConnectedTask kind " + kind + " gives no result");
        }
    }

    /** Kind 12: a new id from the DeviceIdentity's provider, as text (read once, through a lazy). */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 12:
                // Each call asks the provider for a new id and returns it as a string.
                return ((IdentityProvider) target).next().toString();
            default:
                throw new IllegalStateException("ListenerConnectedTask kind " + kind + " supplies no value");
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 16 is run directly, so its runtime exceptions reach the caller without going
            // through call.
            case 16:
                ((Runnable) target).run();
                return;
            default:
                // call's checked exceptions are wrapped in RuntimeException because run cannot
                // throw them, while runtime ones are rethrown as they are. Any result call
                // returns, such as kind 15's, is dropped here.
                try {
                    call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
