/*
 * Bundles what a native ad loader needs from its surroundings: a parent context, a background
 * executor and three InstanceProviders, all fixed at construction. backgroundExecutor returns the
 * stored executor, and createState gives each caller its own ResponseState, so no two loaders
 * share signal state.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The ad client's shared context a native ad loader runs in: its executors, its providers and its
 * parent context (JsonParser2 kind 5).
 */
public final class ClientContext {
    /**
     * This can be another ClientContext, which forms a chain, and nothing in this class reads it.
     */
    public final ClientContext parent;
    public final Executor background;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider setupProvider;
    public final InstanceProvider scheduledExecutor;

    public ClientContext(ClientContext parent, Executor background, InstanceProvider settingsProvider,
            InstanceProvider setupProvider, InstanceProvider scheduledExecutor) {
        this.parent = parent;
        this.background = background;
        this.settingsProvider = settingsProvider;
        this.setupProvider = setupProvider;
        this.scheduledExecutor = scheduledExecutor;
    }

    public Executor backgroundExecutor() {
        // This is always the executor passed to the constructor; it is not wrapped or replaced.
        return background;
    }

    /** A fresh signal state for a loader made in this context. */
    public ResponseState createState() {
        return new ResponseState();
    }
}
