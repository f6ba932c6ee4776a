/*
 * A general holder of two references and a kind. As a FutureCallback, it forwards both outcomes
 * unchanged to second.
 */
package unnamed;

/**
 * A holder whose kind tells what holder and second are: the default placement of a lazy list's
 * rows (TableHolder.defaultPlacement), an app service provider's placement (kind 8: the database
 * holder and the binding), an ad runner and its callback (kind 20, JsonParser2), the holder whose
 * client service schedules a placement call (FolderCreateTask kind 11).
 */
public final class PlacementResult implements FutureCallback {
    public final byte kind;
    public final Object holder;
    public final Object second;

    /**
     * Fields are stored as given; nothing checks that the pair matches the kind.
     */
    public PlacementResult(Object holder, Object second, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.second = second;
    }

    /** The same, with the flag only picking this overload. */
    public PlacementResult(Object holder, Object second, byte kind, boolean flag) {
        this(holder, second, kind);
    }

    /** Kind 20: the outcome of the ad runner's load goes to the load callback in second. */
    @Override
    public void onSuccess(Object value) {
        ((FutureCallback) second).onSuccess(value);
    }

    /**
     * Failures take the same route. For either callback, second must be a FutureCallback, or the
     * cast throws.
     */
    @Override
    public void onFailure(Throwable error) {
        ((FutureCallback) second).onFailure(error);
    }
}
