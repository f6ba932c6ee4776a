/*
 * Editor action listener for the explorer's search field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** The search key of the file explorer's search field filters the list and hides the keyboard. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final FileExplorerFragment fragment;

    public EditorActionListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Runs for any editor action, not only search, because actionId and event are never
        // checked.
        this.fragment.applySearchFilter();
        FileUtils.hideKeyboard(this.fragment.activity, this.fragment.searchField);
        // Returning true consumes the action, so the field's default handling does not run.
        return true;
    }
}
