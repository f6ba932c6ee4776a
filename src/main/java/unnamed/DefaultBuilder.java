/*
 * RecordEditor subclass whose only constructor passes the default message instance to its
 * superclass.
 */
package unnamed;

public final class DefaultBuilder extends RecordEditor {
    public DefaultBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
