/*
 * Mutable bag of settings for building a dialog: title, message, icon, buttons with their
 * listeners, list items or adapter, custom view and result hooks. Callers fill these in before the
 * dialog is assembled. Only the context and inflater are fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
    public ListAdapter adapter;
    public boolean cancelable;
    public CharSequence[] items;
    public CharSequence message;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence title;
    public DialogInterface.OnClickListener itemListener;
    public int selectedIndex;
    public final ContextThemeWrapper context;
    public Drawable icon;
    // A drawable id shown as the dialog's icon when icon itself is not set; 0 for none.
    public int iconId;
    public View customView;
    public final LayoutInflater inflater;
    public ActivityDismissListener callback;
    public ResultHandler resultHandler;
    public String key;
    public boolean checkable;

    public DialogParams(ContextThemeWrapper contextThemeWrapper) {
        this.selectedIndex = 0;
        // A checkedItem of -1 means no item starts checked, while selectedIndex starts at 0.
        // Dialogs start cancelable until a caller clears the flag.
        this.checkedItem = -1;
        this.context = contextThemeWrapper;
        this.cancelable = true;
        this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }

    public View contentView;
    public int checkedItem;
}
