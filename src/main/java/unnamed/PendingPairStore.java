/*
 * Holds a static weak instance slot, an executor and a queue of pair strings. peekPair reads the
 * queue head without removing it and splits it into a PendingPair.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingPairStore {
    public static WeakReference instance;
    public final ScheduledThreadPoolExecutor executor;
    public TaskBarAppDao pendingQueue;

    public PendingPairStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * pendingQueue must be assigned before this is called, because it is dereferenced without a
     * null check.
     */
    public final synchronized PendingPair peekPair() {
        TaskBarAppDao stringArrayQueue = this.pendingQueue;
        String paired;
        // Locks the deque itself, so the peek is serialized with any other code that locks the
        // same deque.
        synchronized ((ArrayDeque) stringArrayQueue.queue) {
            paired = (String) ((ArrayDeque) stringArrayQueue.queue).peek();
        }
        Pattern pattern = PendingPair.PATTERN;
        String[] addresses;
        if (TextUtils.isEmpty(paired)) {
            return null;
        } else {
            // Limit -1 keeps trailing empty parts, so "a!" gives two parts and a pair with an
            // empty second half, while "a!b!c" gives three parts and returns null.
            addresses = paired.split("!", -1);
            if (addresses.length != 2) {
                return null;
            } else {
                return new PendingPair(addresses[0], addresses[1]);
            }
        }
    }
}
