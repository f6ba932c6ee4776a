/*
 * RecordEditor subclass that only passes its RecordMessage to the super constructor.
 */
package unnamed;

public final class DelegatingWrapper2
        extends RecordEditor {
    public DelegatingWrapper2(RecordMessage message) {
        super(message);
    }
}
