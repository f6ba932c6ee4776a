package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final DialogOwner owner;
    public final int slot;
    public final int flags;

    public DismissHandler(DialogOwner owner, int slot, int flags) {
        this.owner = owner;
        this.slot  = slot;
        this.flags = flags;
    }

    /**
     * Restores system UI and clears the drop state, then runs HomeBackgroundTask 3 after 120 ms on
     * the main looper.
     */
    @Override
    public final void onDismiss(DialogInterface dialogIgnored) {
        DialogOwner thiz = owner;
        MainActivity activity = thiz.activity;
        activity.applySystemUiMode();
        activity.dropPoint = null;
        MainActivity.dropSize = null;
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new HomeBackgroundTask(this.owner, this.slot, this.flags, (byte) 3),
                        120L
                );
    }
}
