/*
 * Dismisses the dialog, then starts the stored intent from the activity held by owner. If no
 * activity can handle the intent, it logs a warning instead of letting the exception escape.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

/**
 * A dialog button that opens another screen: kind 1 starts intent from the activity a
 * LauncherAndCacheHelper holds (the default-home settings).
 */
public final class LaunchClickListener implements DialogInterface.OnClickListener {
    public final LauncherAndCacheHelper owner;
    public final Intent intent;
    public final byte kind;

    public LaunchClickListener(LauncherAndCacheHelper owner, Intent intent, byte kind) {
        this.owner = owner;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when the launch fails.
        dialog.dismiss();
        // owner.payload must be an Activity; anything else throws ClassCastException here.
        Activity activity = (Activity) owner.payload;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LauncherSettings", "No screen for " + intent.getAction(), e);
        }
    }
}
