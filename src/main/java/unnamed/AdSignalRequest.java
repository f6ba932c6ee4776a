/*
 * Gathers what building signal results needs: a hit list, filter, sorter, Builder and Reporter,
 * plus config, options and callback passed through as they are. All fields but hits are public,
 * start null and must be set before use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending ad-signal request (ImageRequestHandler kind 17): when the signal string arrives, or
 * fails, the results are built from its settings and handed to its reporter.
 */
public final class AdSignalRequest {
    /** Builds the results for a request URI and the signal (null when it failed). */
    public interface Builder {
        ArrayList build(Object config, Object options, boolean flag, String uri, String signal, List hits,
                Filter filter, Sorter sorter);
    }

    /** Passes the built results on, with the callback to notify (null after a failure). */
    public interface Reporter {
        void report(ArrayList results, Callback3 callback);
    }

    /**
     * Final and created with the object, and getHits returns this live list, not a copy, so
     * changes through it show up here.
     */
    public final ArrayList hits = new ArrayList();
    public Filter filter;
    public Sorter sorter;
    public Builder requestBuilder;
    public Object config;
    public Object options;
    public Callback3 callback;
    public Reporter reporter;

    public List getHits() {
        return hits;
    }
}
