/*
 * Holds the index of the current mode; a tap always closes the dialog, and only a different index
 * reaches applyNavKeysMode.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The navigation keys dialog: a different choice than the current one is applied by the action.
 */
public final class NavKeysChoiceListener implements DialogInterface.OnClickListener {
    public final SettingsAction action;
    public final int current;

    public NavKeysChoiceListener(SettingsAction action, int current) {
        this.action = action;
        this.current = current;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the tapped item's index: tapping 2 while current is 2 only closes the dialog.
        if (which != this.current) {
            this.action.applyNavKeysMode(which);
        }
    }
}
