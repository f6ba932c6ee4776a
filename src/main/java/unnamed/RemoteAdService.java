/*
 * Declares the connected ad service's two operations: an asynchronous config fetch for an app
 * identifier with device stats, and sending events grouped by source.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import org.json.JSONObject;

/** What RemoteRequestManager's connection future yields: the connected remote ad service. */
public interface RemoteAdService {
    ListenableFuture fetchConfig(String appIdentifier, JSONObject deviceStats);

    void sendEvents(Map sources);
}
