package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;

public class NodeTraversal {

    /**
     * Puts a shown app back in the launcher's app lists once its hidden row is gone: the copies of
     * pkg for that user are marked visible and the drawer is redrawn, on the UI thread.
     */
    public static void restoreApp(Context context, String pkg, boolean isCurrentUser) {
        if (!(context instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) context;
        activity.runOnUiThread(() -> {
            ArrayList<AppDetail>[] lists = new ArrayList[]{activity.allApps, activity.allApps2, activity.drawerApps};
            for (ArrayList<AppDetail> list : lists) {
                for (AppDetail app : list) {
                    if (pkg.equals(app.pkg) && app.isCurrentUser == isCurrentUser) {
                        app.isHidden = false;
                    }
                }
            }
            if (activity.appGridAdapter != null) {
                activity.appGridAdapter.notifyDataSetChanged();
            }
        });
    }
}
