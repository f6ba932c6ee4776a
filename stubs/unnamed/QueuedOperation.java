// Stand-in for Firebase Messaging's topic operation (firebase is not served): "S" subscribe or
// "U" unsubscribe, and the topic.
package unnamed;

public final class QueuedOperation {
    public final String operation;
    public final String topic;

    public QueuedOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
