package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;

/** Kind 0: a tap on the drawer's search field opens the app drawer fully so the results have room. */
public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public SearchClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.appDrawerBehavior != null
                && this.activity.appDrawerBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            this.activity.appDrawerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
