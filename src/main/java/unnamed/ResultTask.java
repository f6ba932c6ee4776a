/*
 * Holds the single result of a Lottie composition load and delivers it to success or failure
 * listeners on the main thread. The result comes from a ready composition, from calling the
 * callable at once, or from a CallableTask run on a shared executor with this task as its owner.
 * setResult accepts only one result and posts notification to the main looper when called from
 * another thread; listeners added after a result exists are called straight away and also kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.LottieThreadFactory;
import com.airbnb.lottie.utils.Logger;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ResultTask {
    public static Executor executor;
    public final LinkedHashSet successListeners;
    public final LinkedHashSet failureListeners;
    public final Handler mainHandler;
    /**
     * Volatile so a result set on a worker thread is seen on the main thread; null until set.
     */
    public volatile LottieResult result;

    static {
        // With the system property lottie.testing.directExecutor equal to true work runs on the
        // submitting thread; otherwise a cached pool using Lottie's thread factory is shared by
        // every instance.
        if ("true".equals(System.getProperty("lottie.testing.directExecutor"))) {
            executor = MoreExecutors.directExecutor();
        } else {
            executor = Executors.newCachedThreadPool(new LottieThreadFactory());
        }
    }

    public ResultTask(LottieComposition resultV) {
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.result = null;
        this.setResult(new LottieResult(resultV));
    }

    public ResultTask(Callable callable, boolean runNow) {
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.result = null;
        // runNow calls the callable on the constructing thread, and any throwable becomes a failed
        // result instead of escaping the constructor.
        if (runNow) {
            try {
                this.setResult((LottieResult)callable.call());
            } catch (Throwable e) {
                this.setResult(new LottieResult(e));
            }
        } else {
            CallableTask task = new CallableTask(callable);
            // The owner is assigned before submission, so it is in place by the time the task can
            // run on a pool thread.
            task.owner = this;
            executor.execute(task);
        }
    }

    public final synchronized void addFailureListener(LottieListener listener) {
        // If the result was set off the main thread and its posted notification has not run yet, a
        // listener added now is called here and again by notifyListeners.
        Throwable error = null;
        LottieResult res = this.result;
        if (res != null) {
            error = res.getException();
        }

        if (error != null) {
            listener.onResult(error);
        }

        this.failureListeners.add(listener);
    }

    public final synchronized void addSuccessListener(LottieListener listener) {
        LottieComposition result = null;
        LottieResult res = this.result;
        if (res != null) {
            result = (LottieComposition) res.getValue();
        }

        if (result != null) {
            listener.onResult(result);
        }

        this.successListeners.add(listener);
    }

    public final void notifyListeners() {
        LottieResult res = this.result;
        if (res == null) {
            return;
        }
        LottieComposition result = (LottieComposition) res.getValue();
        Throwable error = res.getException();
        if (result != null) {
            synchronized(this) {
                // Listeners are copied first, so a callback that adds another listener does not
                // change the set being iterated.
                ArrayList listeners = new ArrayList(this.successListeners);
                int i = 0;
                for(int size = listeners.size(); i < size; ++i) {
                    LottieListener listener = (LottieListener)listeners.get(i);
                    listener.onResult(result);
                }
            }
        } else {
            synchronized(this) {
                ArrayList listeners = new ArrayList(this.failureListeners);
                if (!listeners.isEmpty()) {
                    int i = 0;
                    for(int size = listeners.size(); i < size; ++i) {
                        LottieListener listener = (LottieListener)listeners.get(i);
                        listener.onResult(error);
                    }
                } else {
                    // Without any failure listener the error is only logged as a warning, not
                    // rethrown.
                    Logger.warning("Lottie encountered an error but no failure listener was added:", error);
                }
            }
        }
    }

    public final void setResult(LottieResult o) {
        // Only the first call stores a result; a second call goes to
        // ExceptionThrower.throwIllegalState instead of replacing it.
        if (this.result == null) {
            this.result = o;
            // On the main thread listeners run synchronously; from another thread a kind-5
            // dispatcher is posted to the main handler instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.notifyListeners();
            } else {
                this.mainHandler.post(new TaskDispatcher2(this, (byte)5));
            }
        } else {
            ExceptionThrower.throwIllegalState("A task may only be set once.");
        }
    }
}
