/*
 * RecordEditor over a GeneratedMessage that adds nothing beyond its parent.
 */
package unnamed;

public final class SavedStateHelper extends RecordEditor {
    public SavedStateHelper(GeneratedMessage message) {
        super(message);
    }
}
