/*
 * Performs one of two posted actions, chosen by kind. Kind 4, and any kind other than 20, builds
 * an UpdateTask that carries empty counts and keys and posts it to BadgeStore's handler. Kind 20
 * shows a toast instead.
 */
package unnamed;

import com.roshan.apps.neon.R;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Kind 4 runs on the executor after the notification listener has disconnected
 * (NotificationService.onListenerDisconnected, which empties the notification list): empty
 * counts and keys are published on the main thread, so every badge clears. Kind 20 tells the user
 * the flashlight could not be toggled.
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
            case 20:
                // The torch could not be toggled (SwitchRunnable case 20).
                ToastUtil.makeText(context, R.string.feature_not_supported_device, 0).show();
                return;
            case 4:
            // Any unknown kind also falls through to this badge reset.
            default: {
                // The task is built with no first argument and kind 2. Its counts and keys are
                // filled in before it is posted, so the handler sees both set.
                UpdateTask publish = new UpdateTask(null, (byte) 2);
                publish.counts = new HashMap<>();
                publish.keys = new HashSet<>();
                BadgeStore.handler.post(publish);
                return;
            }
        }
    }
}
