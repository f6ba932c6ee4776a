package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A queued network request as its delivery step sees it (FolderCreateTask kind 1): a cancelled
 * request is only finished; otherwise a success goes to deliverResponse and a failure to the
 * listener read under lock. Markers record how delivery went.
 */
public abstract class Request {
    public final Object lock = new Object();
    public ResponseListener2 listener;
    public boolean canceled;
    public boolean finished;
    public final List<String> markers = new ArrayList<>();

    /** Hands a successful response to whoever asked for it; each kind of request its own way. */
    public abstract void deliverResponse(Object response);

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public void finish(String tag) {
        synchronized (lock) {
            markers.add(tag);
            finished = true;
        }
    }

    public void markIntermediate(String tag) {
        synchronized (lock) {
            markers.add(tag);
        }
    }
}
