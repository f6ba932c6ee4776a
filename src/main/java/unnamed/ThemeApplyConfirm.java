/*
 * A dialog click handler that dispatches on kind. Only kind 1 is handled, by calling
 * activity.startThemeDownload; the dialog and the button index are not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;

/**
 * The apply button of ThemeDetailActivity's confirm dialog. Kind 1 applies the downloaded theme
 * (icons, wallpaper and widgets, on a background thread).
 */
public final class ThemeApplyConfirm implements DialogInterface.OnClickListener {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeApplyConfirm(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                activity.startThemeDownload();
                return;
            default:
                // Any other kind is a wiring error, so it fails loudly on the click instead of
                // silently doing nothing.
                throw new IllegalStateException("ThemeApplyConfirm kind " + kind);
        }
    }
}
