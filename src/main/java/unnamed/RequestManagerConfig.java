/*
 * Dependencies filled in field by field before a RemoteRequestManager is built; any field left
 * unset stays null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** What a RemoteRequestManager is built from. */
public final class RequestManagerConfig {
    public Context context;
    public Executor executor;
    public SessionStore sessionStore;
    public AdSettings logger;
    public ImageRequestHandler analytics;
    public ConfigStore configStore;
    public EventSink eventSink;
    public NetworkClient networkClient;
    public AuthProvider authProvider;
    public RetryPolicy retryPolicy;
    public ClientInfo clientInfo;
}
