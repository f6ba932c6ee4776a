/*
 * Handles three kinds of click with one listener, chosen by kind. Kind 0 highlights the clicked
 * one of seven option views, stores the payload string as the activity's selection and applies the
 * change. Kind 1 highlights the clicked view among all views and reports the index to an
 * IndexListener. Kind 2, set only by the second constructor, checks the text field's input against
 * the saved PIN: a match is forwarded as a positive-button click on the dialog, and a mismatch
 * shows an error on the field. Owner, target and payload are untyped, so each kind casts them to
 * what its branch needs.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class DepthDialogClickListener implements View.OnClickListener {
    public final byte kind;
    public final KeyEvent.Callback owner;
    public final Object target;
    public final int index;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DepthSettingsActivity activity = (DepthSettingsActivity) owner;
                TextView[] views = (TextView[]) target;
                String selection = (String) payload;
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;

                // The bound is fixed at seven, so the views array must hold at least seven entries
                // or this throws; only the view at the clicked index gets the selected background.
                for (int i = 0; i < 7; i++) {
                    views[i].setBackground(activity.selectionBackground(i == index));
                }
                // The selection is stored before applyChanges runs, so the applied state already
                // includes the new choice.
                activity.settings.selection = selection;
                activity.applyChanges();
                break;
            }
            case 1: {
                DepthSettingsActivity activity = (DepthSettingsActivity) owner;
                TextView[] views = (TextView[]) target;
                IndexListener listener = (IndexListener) payload;
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;

                // Unlike kind 0, this loop runs over every view in the array, so the number of
                // options comes from the caller.
                for (int i = 0; i < views.length; i++) {
                    views[i].setBackground(activity.selectionBackground(i == index));
                }
                listener.onIndexChanged(index);
                break;
            }
            default: {
                TextInputLayout layout = (TextInputLayout) owner;
                Dialog dialog = (AlertDialog) target;
                DialogInterface.OnClickListener listener =
                        (DialogInterface.OnClickListener) payload;
                // A field without an edit text gives empty input instead of a null, so the
                // comparison below never runs on null.
                String input = layout.getEditText() == null ?
                        "" : layout.getEditText().getText().toString();

                if (SettingsUtils.getSavedPin(dialog.getContext()).equals(input)) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    // In this kind, index holds a string resource id for the error message, not a
                    // position.
                    Analytics.showError(layout, dialog.getContext().getString(index));
                }
                break;
            }
        }
    }

    public DepthDialogClickListener(DepthSettingsActivity ctx, TextView[] tvs,
            int idx, Object stg, byte type) {
        kind = type;
        owner = ctx;
        target = tvs;
        index = idx;
        payload = stg;
    }

    public DepthDialogClickListener(TextInputLayout tfelay,
            AlertDialog dog, DialogInterface.OnClickListener listener, int msg) {
        // The kind is fixed at 2 so clicks reach the PIN-check default branch, and index holds the
        // message resource id.
        kind = (byte) 2;
        owner = tfelay;
        target = dog;
        payload = listener;
        index = msg;
    }
}
