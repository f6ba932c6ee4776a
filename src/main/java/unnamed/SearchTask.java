/*
 * A one-shot thread that starts a web-search intent carrying the query, pinned to one package when
 * pkg is set. When no activity handles it, the error is logged under the search log's tag and the
 * callback is skipped.
 */
package unnamed;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts a web search for query on its own thread, answered by the activity of pkg (any app when
 * pkg is null); callback, when given, is run once the search activity was started.
 */
public final class SearchTask extends Thread {
    public final Context context;
    public final String pkg;
    public final String query;
    public final Runnable callback;

    public SearchTask(Context context, String pkg, String query, Runnable callback) {
        this.context = context;
        this.pkg = pkg;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        // NEW_TASK is required because context may not be an activity, and starting an activity
        // from a non-activity context fails without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (callback != null) {
                // callback runs on this worker thread, not on the main thread.
                callback.run();
            }
        } catch (ActivityNotFoundException e) {
            Log.w(SearchConfig.log.tag, "No activity answers the search", e);
        }
    }
}
