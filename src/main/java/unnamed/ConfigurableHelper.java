/*
 * RecordEditor over a GeneratedMessage that adds nothing beyond its parent.
 */
package unnamed;

public final class ConfigurableHelper extends RecordEditor {
    public ConfigurableHelper(GeneratedMessage message) {
        super(message);
    }
}
