package unnamed;

/**
 * Final RecordEditor subclass that only passes the message type to its superclass.
 */
public final class LiteMessageBuilder extends RecordEditor {
    public LiteMessageBuilder(GeneratedMessage type) {
        super(type);
    }
}
