package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Kind 4 runs on the executor after the notification listener has disconnected
 * (NotificationService.onListenerDisconnected, which empties the notification list): empty
 * counts and keys are published on the main thread, so every badge clears.
 */
public final class DisconnectTask implements Runnable {
    public final Context context;
    public final byte kind;

    public DisconnectTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
            default: {
                UpdateTask publish = new UpdateTask(null, (byte) 2);
                publish.counts = new HashMap<>();
                publish.keys = new HashSet<>();
                BadgeStore.handler.post(publish);
                return;
            }
        }
    }
}
