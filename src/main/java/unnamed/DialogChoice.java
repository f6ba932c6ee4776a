/*
 * Pairs a shown label with an untyped value that DialogListener.onSelected receives.
 */
package unnamed;

/** One choice of a choice dialog: its label and the value it stands for. */
public final class DialogChoice {
    public final String label;
    public final Object value;

    public DialogChoice(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
