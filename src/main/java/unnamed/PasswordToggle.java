/*
 * refresh reads the field's current transformation and mirrors it on the icon without changing the
 * field.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/** Show/hide switch of a password field: the field and the icon that shows its state. */
public final class PasswordToggle {
    public EditText textView;
    public final ImageView icon;

    public PasswordToggle(EditText textView, ImageView icon) {
        this.textView = textView;
        this.icon = icon;
    }

    /** The icon is activated while the password shows as plain text. */
    public void refresh() {
        // A null field counts as hidden, so the icon is deactivated; any transformation other than
        // a password one, including none, counts as shown.
        boolean shown = textView != null && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod);
        icon.setActivated(shown);
    }
}
