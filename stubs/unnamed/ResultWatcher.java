package unnamed;

/**
 * Stand-in for the ads SDK's future watcher (no ads SDK in this build): waits on a thread of its
 * own until the pending result is completed, then hands its value to the completion.
 */
public final class ResultWatcher {

    public static void watch(PendingResult result, RequestCompletion completion) {
        new Thread(() -> {
            Object value;
            synchronized (result) {
                while (!result.done) {
                    try {
                        result.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                value = result.value;
            }
            completion.onResult(value);
        }, "result-watcher").start();
    }
}
