/*
 * Handles a dialog being cancelled: it marks the owner's ad as dismissed, logs a dismiss action,
 * then notifies the optional callback. kind only picks the event name that is logged: 0 logs
 * dialog_click, and any other value logs rtsdc.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final byte                   kind;
    public final AdDialogController       owner;
    public final DismissCallback callback;

    public CancelHandler(AdDialogController owner, DismissCallback callback, byte kind) {
        this.kind     = kind;
        this.owner    = owner;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface ignored) {
        switch (kind) {
            case 0: runKind0(); break;
            default: runKindDefault(); break;
        }
    }

    private void runKind0() {
        // Marking the ad as dismissed comes first, so the tracker is updated before the event is
        // logged and before the callback runs.
        owner.dialogTracker.markDismissed(owner.adId);

        HashMap<String, String> details = new HashMap<>();
        details.put("dialog_action", "dismiss");

        owner.logEvent(owner.adId, "dialog_click", details);

        // callback may be null; the dismissal is still marked and logged.
        if (callback != null) {
            callback.onDismissed();
        }
    }

    private void runKindDefault() {
        owner.dialogTracker.markDismissed(owner.adId);

        HashMap<String, String> details = new HashMap<>();
        details.put("dialog_action", "dismiss");

        owner.logEvent(owner.adId, "rtsdc", details);

        if (callback != null) {
            callback.onDismissed();
        }
    }
}
