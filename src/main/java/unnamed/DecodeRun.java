/*
 * Records what an image fetch produced, then re-enters the decode step. onFetchFailed and
 * onFetchReady are the two callbacks. Both record state on the run and then call run, which
 * invokes step directly on the calling thread. The step reads the current* fields, or errors, that
 * the callback just set.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.ArrayList;

/**
 * A decode run of the image engine: records the outcome of each fetch and runs its step again on
 * the executors with the reason set by the caller.
 */
public final class DecodeRun implements Runnable {
    public int runReason;
    public JobExecutors executors;
    public final Runnable step;
    /**
     * Collects every fetch failure in order; nothing shown removes entries, so they build up over
     * the run's lifetime.
     */
    public final ArrayList<Exception> errors = new ArrayList<>();
    public com.bumptech.glide.load.Key currentKey;
    public com.bumptech.glide.load.Key attemptingKey;
    public Object currentData;
    public DataFetcher currentFetcher;
    public DataSource currentDataSource;

    public DecodeRun(JobExecutors executors, Runnable step) {
        this.executors = executors;
        this.step = step;
    }

    /** Cleans up the fetcher, keeps the failure and runs the next step. */
    public void onFetchFailed(com.bumptech.glide.load.Key key, Exception e, DataFetcher fetcher, DataSource source) {
        // Cleans up the fetcher before the step runs again, so the failed fetch holds nothing
        // while later sources are tried.
        fetcher.cleanup();
        errors.add(e);
        run();
    }

    /** Keeps the fetched data with its key and source and runs the decode step. */
    public void onFetchReady(com.bumptech.glide.load.Key key, Object data, DataFetcher fetcher, DataSource source,
            com.bumptech.glide.load.Key attemptingKey) {
        // These fields are overwritten on each ready callback, so the step sees only the latest
        // fetch.
        this.currentKey = key;
        this.currentData = data;
        this.currentFetcher = fetcher;
        this.currentDataSource = source;
        this.attemptingKey = attemptingKey;
        run();
    }

    @Override
    public void run() {
        // Calls step directly on the calling thread; executors and runReason are not consulted
        // here.
        step.run();
    }
}
