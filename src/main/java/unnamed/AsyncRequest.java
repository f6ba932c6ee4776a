/*
 * A cancellable request that exposes its readiness, its result, two futures and the next request.
 */
package unnamed;

public interface AsyncRequest {
    boolean isReady();

    RequestResult getResult();

    RequestFuture getFuture();

    RequestFuture getPending();

    AsyncRequest getNext();

    void cancel();
}
