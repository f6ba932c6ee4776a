/*
 * Each submitted RequestHolder is built on the executor. A RuntimeException from build goes to the
 * callback's onFailure; otherwise the built response, wrapped in a SerialResult, goes to
 * onSuccess. The tracker is shared with that callback.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs requests on an executor; each outcome goes to an ImageRequestHandler callback, which
 * completes or fails it in the tracker and submits the next one.
 */
public final class SerialQueue {
    public final SerialTracker tracker = new SerialTracker();
    public final Executor executor;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(RequestHolder holder) {
        ImageRequestHandler callback = new ImageRequestHandler(holder, this, (byte) 0);
        executor.execute(() -> {
            SerialResult request;
            try {
                request = new SerialResult(holder.request.build());
            } catch (RuntimeException e) {
                callback.onFailure(e);
                // Returning here keeps onSuccess from also running after a failure.
                return;
            }
            callback.onSuccess(request);
        });
    }
}
