/*
 * On dismiss, casts the owner's primary to an Activity and asks the input method manager to hide
 * the soft keyboard for the token of the window's decor view, which holds every field in that
 * window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs when a dialog of an ActionHandler goes away; kind 6 is the rename dialog (ActionHandler
 * kind 6, whose primary is the activity): the keyboard it opened is hidden.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final ActionHandler owner;
    public final byte kind;

    public DialogDismissHandler(ActionHandler owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // primary must be an Activity here, or the cast throws ClassCastException.
        Activity activity = (Activity) owner.primary;
        View focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the hide is skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
