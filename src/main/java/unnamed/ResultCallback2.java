package unnamed;

/**
 * Receives a single ConnectionStatus once the work it waits for finishes.
 */
public interface ResultCallback2 {
    public void onResult(ConnectionStatus result);
}
