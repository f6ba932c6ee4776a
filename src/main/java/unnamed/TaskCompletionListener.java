/*
 * TaskImpl calls onTopicResult once, with itself, when the task completes.
 */
package unnamed;

/**
 * Told once a background task (such as a topic subscription) has finished.
 */
public interface TaskCompletionListener {
    void onTopicResult(TaskResult result);
}
