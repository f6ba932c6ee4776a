/*
 * RecordEditor subclass that adds no behaviour of its own and passes its message to the base
 * constructor.
 */
package unnamed;

public final class WrappedDelegate extends RecordEditor {
    public WrappedDelegate(RecordMessage message) {
        super(message);
    }
}
