/*
 * RecordEditor subclass that only passes its RecordMessage up to the superclass.
 */
package unnamed;

public final class ConfiguredRequestHolder extends RecordEditor {
    public ConfiguredRequestHolder(RecordMessage message) {
        super(message);
    }
}
