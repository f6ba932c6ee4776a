package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab attached to a {@link TabLayout}, with its label and view.
 */
public final class TabEntry {

    public String tag;

    public TabLayout parent;

    public TabEntryView view;

    public CharSequence text;

    public int position;

    public View customView;

    /**
     * Sets the tab's label from a string resource and refreshes its view.
     *
     * @param resId A resource ID referring to the text that should be displayed on this tab.
     */
    public final void setText(int resId) {
        if (this.parent == null) {
            // A detached tab has no resources to read the text from, so this fails rather than
            // changing the state.
            Checks.fail("Tab not attached to a TabLayout");
        } else {
            CharSequence newText = this.parent.getResources().getText(resId);
            // This is always true because null counts as empty, so a non-empty label always
            // becomes the content description.
            boolean contentDescriptionUnset = TextUtils.isEmpty((CharSequence)null);
            if (contentDescriptionUnset && !TextUtils.isEmpty(newText)) {
                // This runs before the null check on view below, so a tab without a view fails
                // here.
                this.view.setContentDescription(newText);
            }

            this.text = newText;
            if (this.view != null) {
                this.view.update();
            }

        }
    }
}
