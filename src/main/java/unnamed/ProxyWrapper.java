/*
 * Adds nothing to RecordEditor; it only passes the GeneratedMessage to its constructor.
 */
package unnamed;

public final class ProxyWrapper extends RecordEditor {
    public ProxyWrapper(GeneratedMessage message) {
        super(message);
    }
}
