/*
 * One listener class for two taps. Kind 1 hands off to the activity's searchWidget. Kind 0 expands
 * the drawer's bottom sheet unless the drawer has no behavior or is already expanded.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.widgets.SearchBarLayout;

/**
 * Kind 0: a tap on the drawer's search field opens the app drawer fully so the results have room.
 * Kind 1: a tap on the search icon of the home search widget (TypedHolder kind 25) opens the
 * search, as a tap on the widget does.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public SearchClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Always builds kind 1; of its arguments, only the activity is kept.
     */
    public SearchClickListener(TypedHolder widget, SearchBarLayout searchBar, MainActivity activity, Context context) {
        this.activity = activity;
        this.kind = 1;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 1) {
            this.activity.searchWidget.openSearch(this.activity);
            return;
        }
        // The state check avoids setting EXPANDED again when the sheet is already there.
        if (this.activity.appDrawerBehavior != null
                && this.activity.appDrawerBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            this.activity.appDrawerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
