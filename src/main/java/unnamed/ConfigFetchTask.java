/*
 * An AsyncFunction chained onto the connection future: given the connected service, it returns
 * that service's config future for the stored app identifier and device stats.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONObject;

/** Runs once the manager's connection is up: asks the connected service for the app's config. */
public final class ConfigFetchTask implements AsyncFunction {
    public final RemoteRequestManager manager;
    public final String appIdentifier;
    public final JSONObject deviceStats;

    public ConfigFetchTask(RemoteRequestManager manager, String appIdentifier, JSONObject deviceStats) {
        this.manager = manager;
        this.appIdentifier = appIdentifier;
        this.deviceStats = deviceStats;
    }

    @Override
    public ListenableFuture apply(Object service) {
        // The cast expects a RemoteAdService; any other value throws ClassCastException, which
        // fails the chained future.
        return ((RemoteAdService) service).fetchConfig(appIdentifier, deviceStats);
    }
}
