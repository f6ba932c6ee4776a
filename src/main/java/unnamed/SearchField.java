/*
 * Subclasses decide what clearing does; input is a public field set from outside.
 */
package unnamed;

import android.widget.EditText;

/** A search box: its text field, and what happens once its text is cleared. */
public abstract class SearchField {
    public EditText input;

    public abstract void onCleared();
}
