/*
 * A plain mutable holder. Only the toolbar is fixed; title, callback and the menu flag are set by
 * its users, and menuPrepared starts false.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar used as an action bar, as ActionClickListener3 kind 6 reads it: the toolbar, its
 * title, the window callback told of menu selections, and whether its menu was prepared.
 */
public final class ToolbarWrapper {
    public final Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The title is read once here, so a later title change on the toolbar is not reflected in
        // this field.
        this.title = toolbar.getTitle();
    }
}
