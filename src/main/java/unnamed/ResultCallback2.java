package unnamed;

/**
 * Receives a single CallbackResult once the work it waits for finishes.
 */
public interface ResultCallback2 {
    public void onResult(CallbackResult result);
}
