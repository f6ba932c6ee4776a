/*
 * Two callbacks: onLoadEvent reports a load of a period in a window, with event as an int code,
 * and onLoadError reports a failed load together with its error.
 */
package unnamed;

/** Told about a media load of a period in a window; event is what happened to the load. */
public interface LoadEventListener {
    void onLoadEvent(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadData mediaLoadData, int event);

    /** The load of source described by loadInfo failed with error. */
    void onLoadError(EventSource source, LoadInfo loadInfo, Throwable error);
}
