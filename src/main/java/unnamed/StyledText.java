/*
 * Holds edit field text; toString returns it unchanged, so the object prints as the raw text.
 */
package unnamed;

/** Text of an edit field. */
public final class StyledText {
    public final String text;

    public StyledText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
