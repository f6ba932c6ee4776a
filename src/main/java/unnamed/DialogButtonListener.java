/*
 * Click handler that dismisses the presenter's dialog, logs a click event with dialog_action set
 * to dismiss, then runs the optional dismiss callback. The mode only selects the event name: 0
 * logs dialog_click and any other value logs rtsdc.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final DialogPresenter owner;
    public final DismissCallback callback;

    public DialogButtonListener(DialogPresenter dialogPresenter, DismissCallback callback, byte mode) {
        this.mode = mode;
        this.owner = dialogPresenter;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DismissCallback dismissCallback = this.callback;
        DialogPresenter owner = this.owner;
        switch (this.mode) {
            case 0:
                // Dismissal happens before logging and before the callback, so the callback runs
                // after the dialog has already been dismissed.
                owner.dialogHost.dismiss(owner.dialog);
                HashMap params = new HashMap<>();
                params.put("dialog_action", "dismiss");
                owner.logEvent(owner.dialog, "dialog_click",
                        params);
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                    return;
                }
                return;
            default:
                owner.dialogHost.dismiss(owner.dialog);
                HashMap params2 = new HashMap<>();
                params2.put("dialog_action", "dismiss");
                owner.logEvent(owner.dialog, "rtsdc",
                        params2);
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                    return;
                }
                return;
        }
    }
}
