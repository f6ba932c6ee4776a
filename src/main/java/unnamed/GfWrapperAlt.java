/*
 * A RecordEditor subclass over a GeneratedMessage with no behaviour beyond its base class.
 */
package unnamed;

public final class GfWrapperAlt extends RecordEditor {
    public GfWrapperAlt(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
