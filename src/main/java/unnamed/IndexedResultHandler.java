package unnamed;

/** Takes the outcome of the call at index among several started together. */
public interface IndexedResultHandler {
    void handle(int index, AsyncResult result);
}
