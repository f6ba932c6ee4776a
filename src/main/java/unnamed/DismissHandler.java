/*
 * Runs when a launcher dialog closes and restores MainActivity's system UI mode. Kind 10 handles a
 * TypedHolder2 target and reaches the activity through its delegate. Kind 0, set by the
 * three-argument constructor, also clears the activity's drop point and the shared drop size, then
 * posts a HomeBackgroundTask for the same slot and flags to the main looper after 120 ms.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final DialogOwner owner;
    public final int slot;
    public final int flags;
    public final Object target;
    public final byte kind;

    public DismissHandler(DialogOwner owner, int slot, int flags) {
        this.owner = owner;
        this.slot  = slot;
        this.flags = flags;
        this.target = owner;
        this.kind = 0;
    }

    /** Kind 10: the rating dialog of a TypedHolder2 (target) whose delegate is the activity. */
    public DismissHandler(Object target, byte kind) {
        // owner is null here, and onDismiss reads owner for every kind except 10.
        this.owner = null;
        this.slot = 0;
        this.flags = 0;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogIgnored) {
        if (kind == 10) {
            // Rating dialog closed: put back the launcher's system UI mode.
            Object activity = ((TypedHolder2) target).delegate;
            // If the delegate is not a MainActivity, nothing is restored.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).applySystemUiMode();
            }
            return;
        }
        DialogOwner thiz = owner;
        MainActivity activity = thiz.activity;
        activity.applySystemUiMode();
        activity.dropPoint = null;
        // dropSize is static, so this clears it for every MainActivity instance.
        MainActivity.dropSize = null;
        // The follow-up runs on the main thread 120 ms after the dismissal, not inside this
        // callback.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new HomeBackgroundTask(this.owner, this.slot, this.flags, (byte) 3),
                        120L
                );
    }
}
