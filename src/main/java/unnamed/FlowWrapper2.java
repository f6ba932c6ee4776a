/*
 * RecordEditor subclass that adds nothing; its constructor passes the message to the superclass.
 */
package unnamed;

public final class FlowWrapper2 extends RecordEditor {
    public FlowWrapper2(ProtoMessageBase message) {
        super(message);
    }
}
