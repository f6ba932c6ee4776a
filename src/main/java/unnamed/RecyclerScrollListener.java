/*
 * A scroll listener tied to the activity's search field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;

/** Hides the keyboard of the drawer's search field once the user starts dragging the app list. */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public RecyclerScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only SCROLL_STATE_DRAGGING triggers this, not settling or idle, so the keyboard is
        // hidden once per user drag; the null check skips the call when there is no search field.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && this.activity.searchInput != null) {
            FileUtils.hideKeyboard(this.activity, this.activity.searchInput);
        }
    }
}
