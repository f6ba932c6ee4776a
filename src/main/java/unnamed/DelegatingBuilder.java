/*
 * RecordEditor bound to a given RecordMessage, adding nothing of its own.
 */
package unnamed;

public final class DelegatingBuilder extends RecordEditor {
    public DelegatingBuilder(RecordMessage message) {
        super(message);
    }
}
