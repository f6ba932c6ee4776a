/*
 * Holds the blocking queue of network requests, so a cached request that needs refreshing can be
 * put back on it for the network side.
 */
package unnamed;

import com.android.volley.Request;

import java.util.concurrent.BlockingQueue;

/**
 * The cache side of a request queue: a request whose cached answer must be refreshed is put back
 * on the network queue in requests (DispatchRunnable3 kind 4).
 */
public final class BackgroundTaskQueue {
    public final BlockingQueue<Request<?>> requests;

    public BackgroundTaskQueue(BlockingQueue<Request<?>> requests) {
        this.requests = requests;
    }
}
