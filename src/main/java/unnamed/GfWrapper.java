/*
 * A RecordEditor over a given GeneratedMessage that adds nothing to the base class.
 */
package unnamed;

public final class GfWrapper extends RecordEditor {
    public GfWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
