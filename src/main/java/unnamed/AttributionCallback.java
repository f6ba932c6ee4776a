/*
 * A single callback, invoked once an ad's attribution step has finished.
 */
package unnamed;

/** Told that an ad's attribution step is over (AttributionGmsgHandler finishes it on its host). */
public interface AttributionCallback {
    void onComplete();
}
