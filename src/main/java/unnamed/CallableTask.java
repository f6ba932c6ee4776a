/*
 * Runs a callable as a FutureTask and, on completion, hands its LottieResult or its failure to the
 * owner ResultTask. done() skips cancelled tasks and tasks with no owner. An exception from get is
 * wrapped in a new LottieResult. owner is cleared afterwards, so the result is delivered once and
 * the owner is no longer referenced.
 */
package unnamed;

import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a ResultTask's callable on the executor; when done, the callable's result, or the error it
 * threw, is set on the owner task.
 */
public final class CallableTask extends FutureTask {
    public ResultTask owner;

    public CallableTask(Callable callable) {
        super(callable);
    }

    @Override
    protected void done() {
        ResultTask task = this.owner;
        if (task == null || isCancelled()) {
            return;
        }
        try {
            // get() does not block here, because done() runs only after the task has completed.
            task.setResult((LottieResult) get());
        } catch (InterruptedException | ExecutionException e) {
            task.setResult(new LottieResult(e));
        } finally {
            this.owner = null;
        }
    }
}
