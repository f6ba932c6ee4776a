/*
 * Holds edit text in a StringBuilder copied from the given string; length and toString reflect its
 * current contents.
 */
package unnamed;

/** The editable characters of an edit buffer. */
public final class GapText {
    public final StringBuilder chars;

    public GapText(String text) {
        this.chars = new StringBuilder(text);
    }

    public int length() {
        return chars.length();
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
