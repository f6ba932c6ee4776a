/*
 * Record editor for a message, with no behaviour of its own.
 */
package unnamed;

public final class MessageBuilder2 extends RecordEditor {
    public MessageBuilder2(ProtoMessageBase message) {
        super(message);
    }
}
