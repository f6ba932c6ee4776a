/*
 * Moves the home pager when it is told to select a page. onSelect reaches the activity through
 * holder.state, which must be a MultiRoleHolder whose target is a QuickPanelController, and passes
 * position and smooth on to the activity's pager.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Kind 12: told by the desktop item move (DesktopUtils.runInBackground) which page to show; the
 * home pager of the activity behind the TypedHolder (a QuickPanelController reached through its
 * MultiRoleHolder) moves there. A position below 0 leaves the pager where it is.
 */
public final class PageCallback implements PagerController {
    public final TypedHolder holder;
    public final byte kind;

    public PageCallback(TypedHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onSelect(int position, boolean smooth) {
        // The activity is looked up on every call, not kept, and the casts throw
        // ClassCastException if the holder carries anything else.
        MainActivity activity = ((QuickPanelController) ((MultiRoleHolder) holder.state).target).activity;
        if (position >= 0) {
            activity.pager.setCurrentItem(position, smooth);
        }
    }
}
