/*
 * Closes the activity held by a TaggedHolder when the dialog this listener watches is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Kind 7: once TaggedHolder's install-app dialog is gone, its activity closes. */
public final class DismissAction implements DialogInterface.OnDismissListener {
    public final TaggedHolder holder;
    public final byte kind;

    public DismissAction(TaggedHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // holder.data must be an Activity, or this cast throws. kind is never read.
        Activity activity = (Activity) holder.data;
        // Skipped when the activity is already finishing, so finish is not called twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
