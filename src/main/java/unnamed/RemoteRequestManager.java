/*
 * Coordinates remote requests that must wait for a shared connection future. The constructor
 * copies collaborators from a RequestManagerConfig and creates its own ResponseCache and
 * RequestTracker. Each public method reads connection under this object's lock. When connection is
 * null, the call does nothing or returns an already completed null future. Otherwise the work is
 * attached to run on the executor after connection completes, and the request logic sits in task
 * objects that are each given this manager.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class RemoteRequestManager {
    public final Context context;
    public final Executor executor;
    public final ClientInfo clientInfo;
    public final RetryPolicy retryPolicy;
    public final NetworkClient networkClient;
    public final AuthProvider authProvider;
    public final ConfigStore configStore;
    public final EventSink eventSink;

    public final SessionStore sessionStore;
    public final ImageRequestHandler analytics;
    public final ResponseCache cache;
    public final RequestTracker requestTracker;
    public final AdSettings logger;

    // Requests wait on this future; while it is null they are skipped.
    public ListenableFuture connection;

    public RemoteRequestManager(RequestManagerConfig builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.sessionStore = builder.sessionStore;
        this.logger = builder.logger;
        this.analytics = builder.analytics;
        this.cache = new ResponseCache();
        this.requestTracker = new RequestTracker();
        this.configStore = builder.configStore;
        this.eventSink = builder.eventSink;
        this.networkClient = builder.networkClient;
        this.authProvider = builder.authProvider;
        this.retryPolicy = builder.retryPolicy;
        this.clientInfo = builder.clientInfo;
    }

    public final synchronized ListenableFuture fetchConfigAsync(
            final String appIdentifier, final JSONObject deviceStatsObject) {
        // transformAsync passes the connection's result to ConfigFetchTask on the executor and
        // returns a future of the task's own future. If connection fails, the returned future
        // fails too and the task does not run.
        return connection == null
                ? Futures.immediateFuture(null)
                : Futures.transformAsync(
                        connection,
                        new ConfigFetchTask(this, appIdentifier, deviceStatsObject),
                        executor);
    }

    public final synchronized void postEvent(final String appIdentifier, final RequestParcel data) {
        if (connection == null) {
            return;
        }
        // A listener runs once connection completes, whether it succeeded or failed, and
        // CallbackRunnable receives connection itself alongside the work. postEvent and
        // queueRequest register identical work.
        connection.addListener(
                new CallbackRunnable(connection, new PolymorphicHolder(this, appIdentifier, data), (byte) 0), executor);
    }

    public final synchronized void queueRequest(String appIdentifier, RequestParcel data) {
        if (connection == null) {
            return;
        }
        connection.addListener(
                new CallbackRunnable(connection, new PolymorphicHolder(this, appIdentifier, data), (byte) 0), executor);
    }

    public final synchronized void sendEvents(Map sources) {
        if (connection == null) {
            return;
        }
        connection.addListener(
                new CallbackRunnable(connection, new EventBatchTask(this, sources), (byte) 0), executor);
    }
}
