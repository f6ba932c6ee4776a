/*
 * Two unrelated static helpers: one updates the launcher's in-memory app lists from any thread by
 * moving the work to the UI thread, the other turns a throwable into an AdError.
 */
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
        // Any context that is not the main activity is ignored, so the call does nothing
        // elsewhere.
        if (!(context instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) context;
        activity.runOnUiThread(() -> {
            // All three lists are scanned and an app held in several is unhidden in each; every
            // list must be non-null or the loop throws.
            ArrayList<AppDetail>[] lists = new ArrayList[]{activity.allApps, activity.allApps2, activity.drawerApps};
            for (ArrayList<AppDetail> list : lists) {
                for (AppDetail app : list) {
                    // Both package and user must match, so the same package for the other user
                    // keeps its hidden state.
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

    /**
     * The ad error a failure is reported as: an internal error (code 0) with the failure's message,
     * or "Internal error." when it has none.
     */
    public static AdError toAdError(Throwable th) {
        String message = th.getMessage();
        if (message == null || message.isEmpty()) {
            message = "Internal error.";
        }
        // The throwable's class name goes in as the third field, for example java.io.IOException.
        return new AdError(0, message, th.getClass().getName());
    }
}
