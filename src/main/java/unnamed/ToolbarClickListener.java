/*
 * One listener class serves several buttons by branching on the kind fixed at construction. Every
 * branch uses the wallpapers activity as its context or dispatcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;

/**
 * Buttons of the wallpapers screen: 0 back, 1 more apps (the catalogue's apps tab), 2 the depth
 * wallpaper settings, 3 restore the launcher's default wallpaper.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final WallpapersActivity activity;
    public final byte kind;

    public ToolbarClickListener(WallpapersActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Goes through the back-press dispatcher, so registered OnBackPressedCallbacks run
                // before the default finish.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1: {
                Intent intent = new Intent(activity, ThemesActivity.class);
                intent.putExtra("tab_pos", 2);
                activity.startActivity(intent);
                return;
            }
            case 2:
                activity.startActivity(new Intent(activity, DepthSettingsActivity.class));
                return;
            // Every kind other than 0, 1 and 2 falls here, so an unknown kind also starts the
            // reset.
            default:
                // The reset reads and writes files, so it runs off the main thread; DispatchTask
                // posts its outcome back.
                new Thread(new DispatchTask(activity, activity, (byte) 14)).start();
                return;
        }
    }
}
