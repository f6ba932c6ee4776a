/*
 * A one-shot completion. The first finish stores result and error and hands every waiting listener
 * to its executor, and later finishes do nothing. Listeners added after completion run at once on
 * their executor, and transform chains a step by adding a listener that runs it and mirrors the
 * step's Pending into a new one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that arrives later: a value or an error. Listeners run on their executor once it is
 * complete; transform chains a further step whose own Pending completes the returned one.
 */
public final class Pending {
    public Object result;
    public Exception error;
    public boolean complete;
    public final List<Object[]> listeners = new ArrayList<>();

    public void succeed(Object value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    public boolean isSuccessful() {
        return complete && error == null;
    }

    public void finish(Object value, Exception e) {
        List<Object[]> toRun;
        synchronized (this) {
            // Makes completion one-shot, so a second succeed or fail is ignored.
            if (complete) {
                return;
            }
            result = value;
            error = e;
            complete = true;
            // Listeners are copied and run outside the lock, so a listener that adds another
            // listener does not change the list being iterated.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[0]).execute((Runnable) listener[1]);
        }
    }

    public void addListener(Executor executor, Runnable listener) {
        synchronized (this) {
            // Checked under the lock, so each listener is either queued before finish copies the
            // list or run directly, and none is lost.
            if (!complete) {
                listeners.add(new Object[]{executor, listener});
                return;
            }
        }
        executor.execute(listener);
    }

    /** Once this is complete, runs step on executor; the returned Pending takes the step's result. */
    public Pending transform(Executor executor, ReleaseCallback step) {
        Pending next = new Pending();
        addListener(executor, () -> {
            Pending stepResult;
            try {
                // step receives this Pending whether it succeeded or failed, so step decides what
                // a failure means; a step that throws fails next with that exception.
                stepResult = step.then(this);
            } catch (Exception e) {
                next.fail(e);
                return;
            }
            // Runnable::run runs the mirror on whatever thread completes stepResult, and next
            // takes its result and error unchanged.
            stepResult.addListener(Runnable::run, () -> next.finish(stepResult.result, stepResult.error));
        });
        return next;
    }
}
