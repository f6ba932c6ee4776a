/*
 * Logs the result of subscribing to or unsubscribing from the app_ads topic, with the flag
 * choosing the wording.
 */
package unnamed;

import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;

public final class TopicSubscriptionListener implements TaskCompletionListener {
    public final boolean subscribe;

    public TopicSubscriptionListener(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public final void onTopicResult(TaskResult result) {
        FileExplorerApp app = FileExplorerApp.instance;
        boolean successful = result.isSuccessful();
        boolean subscribe = this.subscribe;
        if (successful) {
            Log.d("FileExplorerApp", (subscribe ? "Subscribed to" : "Unsubscribed from").concat(" topic app_ads"));
            return;
        }
        // On failure the task's exception is attached to the error log entry.
        Log.e("FileExplorerApp",
                StringUtil.appendAndBuild(new StringBuilder("Failed to "), subscribe ? "subscribe to" : "unsubscribe from", " topic app_ads"),
                result.getException());
    }
}
