/*
 * A RecordEditor over a gf9 message that adds nothing to its parent.
 */
package unnamed;

public final class ProtoBuilderWrapper extends RecordEditor {
    public ProtoBuilderWrapper(gf9 message) {
        super(message);
    }
}
