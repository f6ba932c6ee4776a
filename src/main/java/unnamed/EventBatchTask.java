/*
 * Future callback that, once the connection to the remote service completes, sends the batched
 * source map to it; a failed connection only logs a warning.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/** Runs once the manager's connection is up: hands the batched event sources to the service. */
public final class EventBatchTask implements FutureCallback {
    public final RemoteRequestManager manager;
    public final Map sources;

    public EventBatchTask(RemoteRequestManager manager, Map sources) {
        this.manager = manager;
        this.sources = sources;
    }

    @Override
    public void onSuccess(Object service) {
        ((RemoteAdService) service).sendEvents(sources);
    }

    @Override
    public void onFailure(Throwable error) {
        // The sources are not kept after this warning, so the batch goes unsent.
        Log.w("RemoteRequestManager", "Events not sent: no connection", error);
    }
}
