/*
 * Tracks requests as waiting, in a deque, and then running, in a list. next moves the head of
 * waiting into running; complete or fail removes a holder from running, and complete also delivers
 * the response.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/** The waiting and running requests of a SerialQueue. */
public final class SerialTracker {
    public final ArrayDeque<RequestHolder> waiting = new ArrayDeque<>();
    public final ArrayList<RequestHolder> running = new ArrayList<>();

    /** Hands the finished request's response to its holder's consumer and stops tracking it. */
    public void complete(SerialResult request, RequestHolder holder) {
        // The holder is removed before its consumer runs, so a consumer that reads running no
        // longer sees it.
        running.remove(holder);
        if (holder.responseConsumer != null) {
            holder.responseConsumer.accept(request.response);
        }
    }

    public void fail(RequestHolder holder) {
        running.remove(holder);
    }

    /** The next waiting request, now counted as running, or null when none waits. */
    public RequestHolder next() {
        RequestHolder holder = waiting.poll();
        if (holder != null) {
            running.add(holder);
        }
        return holder;
    }
}
