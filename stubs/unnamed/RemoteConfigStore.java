package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote config service (firebase remote config can't be had): an active and a
 * defaults cache of the config JSON, the executor the activation runs on, and the activated JSON.
 * No server is asked; fetch() answers what a cache holds.
 */
public final class RemoteConfigStore {
    public final Slot activeCache = new Slot();
    public final Slot defaultsCache = new Slot();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public volatile String activated;

    /** The activated config JSON, or the defaults when nothing was activated. */
    public String configJson() {
        return activated != null ? activated : defaultsCache.content;
    }

    /** One cache of the config JSON. */
    public static final class Slot {
        public volatile String content;

        public TaskImpl fetch() {
            return TaskImpl.forResult(content);
        }
    }
}
