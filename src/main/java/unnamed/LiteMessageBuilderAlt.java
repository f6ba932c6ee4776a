package unnamed;

/**
 * Adds no behaviour of its own; RecordEditor handles the given message type.
 */
public final class LiteMessageBuilderAlt extends RecordEditor {
    public LiteMessageBuilderAlt(GeneratedMessage type) {
        super(type);
    }
}
