/*
 * Mutable edit state: the text, the selection bounds and an optional composing region, changed in
 * place by EditOperation implementations.
 */
package unnamed;

/**
 * Text being edited with its selection and its composing region (the IME's unfinished word;
 * -1 when there is none). Edit commands change it in place.
 */
public final class EditBuffer {
    public final GapText text;
    public int selectionStart;
    public int selectionEnd;
    /**
     * The value -1 in both composition fields means no region; composition() tests only the start,
     * so the two fields must be cleared together.
     */
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditBuffer(String text, int selectionStart, int selectionEnd) {
        this.text = new GapText(text);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    /** The composing region, or null when there is none. */
    public TextSpan composition() {
        if (compositionStart == -1) {
            return null;
        }
        // Start and end are packed into one long by RangePacking, which is the form TextSpan is
        // built from.
        return new TextSpan(RangePacking.pack(compositionStart, compositionEnd));
    }
}
