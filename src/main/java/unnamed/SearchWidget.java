/*
 * openSearch casts its context to MainActivity, so it must be called with that activity. It shows
 * and fully expands the drawer, then asks the drawer handle, when present, to open its search.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The home search bar widget (id 10006): a tap on it opens the app drawer with its search field
 * focused.
 */
public final class SearchWidget {

    public void openSearch(Context context) {
        MainActivity activity = (MainActivity) context;
        activity.appDrawerView.setVisibility(View.VISIBLE);
        activity.appDrawerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (activity.drawerHandle != null) {
            activity.drawerHandle.openSearch();
        }
    }
}
