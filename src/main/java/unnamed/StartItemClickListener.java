/*
 * Launches the app at the tapped holder's current adapter position. It first checks that the
 * position is still valid and no drag is running, then records the app among the recents, then
 * asks the activity to launch it by its index in allApps2.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * A tap on a drawer app opens it and records it among the recent apps; taps during a drag or its
 * animation are ignored.
 */
public final class StartItemClickListener implements View.OnClickListener {
    public final StartMenuGridAdapter adapter;
    public final StartMenuViewHolder holder;
    public final byte kind;

    public StartItemClickListener(StartMenuGridAdapter adapter, StartMenuViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns -1 while the holder has no bound position, hence the lower
        // bound check.
        int position = holder.getAdapterPosition();
        if (adapter.dragActive || position < 0 || position >= adapter.apps.size()) {
            return;
        }
        MainActivity activity = (MainActivity) adapter.activity;
        AppDetail app = (AppDetail) adapter.apps.get(position);
        DrawerController.recordRecentApp(activity, app.pkg, app.activityInfoName, app.userId);
        // indexOf gives -1 when the app is not in allApps2; the index is passed on unchanged.
        activity.launchDetail(activity.allApps2.indexOf(app));
    }
}
