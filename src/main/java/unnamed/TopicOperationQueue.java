/*
 * Holds an in-memory ArrayDeque and the prefs it is saved to. This class writes nothing itself, so
 * the queue and the prefs agree only after some caller stores the queue.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * Pending topic subscribe/unsubscribe operations, kept in order and saved to prefs under
 * "topic_operation_queue" (TaskDispatcher2 kind 21) so they survive a restart.
 */
public final class TopicOperationQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences prefs;

    public TopicOperationQueue(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
