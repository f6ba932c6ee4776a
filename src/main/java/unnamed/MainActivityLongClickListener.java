/*
 * Long-press handler that puts the activity into edit mode; both kind values behave the same.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class MainActivityLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final MainActivity activity;

    public MainActivityLongClickListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte b = this.kind;
        boolean z = false;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0: {
                boolean adsRemoved = MainActivity.adsRemoved;
                // Consumes the long click only when dragging is off and setEditMode(true) reports
                // success; otherwise it returns false, leaving the event unconsumed.
                return !mainActivity.dragEnabled && mainActivity.setEditMode(true) ? true : z;
            }
            default: {
                boolean adsRemoved = MainActivity.adsRemoved;
                return !mainActivity.dragEnabled && mainActivity.setEditMode(true) ? true : z;
            }
        }
    }
}
