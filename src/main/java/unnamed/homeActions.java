/*
 * A click listener that ignores which view was clicked and runs FileUtils.circularRevealView on
 * the activity's root at its stored offsets.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.ThemesActivity;

/**
 * Back arrow of the catalogue screen (kind 8): closes it with the circular reveal back to the
 * point it was opened from.
 */
public final class homeActions implements View.OnClickListener {
    public final ThemesActivity activity;
    public final byte kind;

    public homeActions(ThemesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws if the binding's root is not a LinearLayout.
        FileUtils.circularRevealView(activity.context, (LinearLayout) activity.binding.root, activity.offsetX, activity.offsetY);
    }
}
