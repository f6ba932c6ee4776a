/*
 * A static helper that builds a PendingResult and completes it with the given value at once, so
 * callers get a result that is already finished.
 */
package unnamed;

/** Makes results that are already complete (RequestPipeline, PolymorphicHolder). */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static PendingResult fromValue(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }
}
