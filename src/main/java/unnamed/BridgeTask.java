package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 13 counts its latch down once the task it listens to finished (FolderCreateTask kind 23);
 * kind 11 is the call FolderCreateTask kind 11 schedules, with the task it completes and its
 * request and callback.
 */
public final class BridgeTask implements TaskCompletionListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BridgeTask(CountDownLatch latch, byte kind) {
        this.kind = kind;
        this.first = latch;
        this.second = null;
        this.third = null;
    }

    public BridgeTask(TaskSource task, PlacementRequest request, PlacementCallback callback) {
        this.kind = 11;
        this.first = task;
        this.second = request;
        this.third = callback;
    }

    @Override
    public void onTopicResult(TaskResult result) {
        // Only kind 13 listens to a task; kind 11 is run by its scheduler.
        if (kind == 13) {
            ((CountDownLatch) first).countDown();
        }
    }
}
