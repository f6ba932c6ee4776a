/*
 * Publisher failure tied to a ResponsePublisher, which is passed straight to PublisherFailure.
 */
package unnamed;

public final class ResponseException extends PublisherFailure {
    public ResponseException(ResponsePublisher publisher) {
        super(publisher);
    }
}
