/*
 * Immutable result of a batch of edits. All three fields are final and set once.
 */
package unnamed;

/** The state of an edit field after a batch of edits: text, selection (packed) and composition. */
public final class EditResult {
    public final StyledText text;
    public final long selection;
    public final TextSpan composition;

    public EditResult(StyledText text, long selection, TextSpan composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
