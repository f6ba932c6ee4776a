/*
 * Unlock state is a boolean per "section:id" key in the private preferences file unlocked_items.
 * The access checks read it, and the event methods only write a log line. The other helpers style,
 * fill and focus the text fields of AlertDialogBuilder dialogs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Store events (an item applied or chosen) and the record of paid items the user unlocked, kept
 * per section ("Theme", "Wallpapers", "Ringtone", "Fonts") and item id.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static SharedPreferences unlockedItems(Context context) {
        return context.getSharedPreferences("unlocked_items", Context.MODE_PRIVATE);
    }

    /** Records that the item of the section was applied; a null id means the default. */
    public static void logEvent(Context context, String section, String id) {
        // Only logs; context is not used and nothing is stored.
        Log.i(TAG, "applied " + section + " " + (id == null ? "default" : id));
    }

    /** Records that the font, theme... was applied. */
    public static void markApplied(Context context, String section, String id) {
        logEvent(context, section, id);
    }

    /** Records an item as unlocked, after the user earned it. */
    public static void unlock(Context context, String section, String id) {
        // The key is section, a colon and the id, for example "Fonts:12". apply writes in the
        // background, but the in-memory value is readable at once.
        unlockedItems(context).edit().putBoolean(section + ":" + id, true).apply();
    }

    public static boolean isUnlocked(Context context, String section, String id) {
        // A null id is never reported as unlocked.
        return id != null && unlockedItems(context).getBoolean(section + ":" + id, false);
    }

    public static boolean hasAccess(Context context, String section, String id) {
        return isUnlocked(context, section, id);
    }

    /** A paid item needs a purchase or an unlock until it is unlocked. */
    public static boolean requiresPurchase(Context context, String section, boolean isPaid, String id) {
        // Free items never need it; a paid one stops needing it once isUnlocked is true for its
        // section and id.
        return isPaid && !isUnlocked(context, section, id);
    }

    public static boolean needsUnlock(Context context, String section, boolean isPaid, String id) {
        return requiresPurchase(context, section, isPaid, id);
    }

    /** Shows message as the error of a text field. */
    public static void showError(com.google.android.material.textfield.TextInputLayout layout, String message) {
        layout.setError(message);
    }

    /** Removes a field's error message and the space it took. */
    public static void clearError(com.google.android.material.textfield.TextInputLayout layout) {
        layout.setError(null);
        // Disabling the error also drops the space kept below the field.
        layout.setErrorEnabled(false);
    }
    /** Inflates a dialog's content layout with the builder's themed context. */
    public static android.view.View inflateView(AlertDialogBuilder builder, int layoutRes) {
        DialogParams params = (DialogParams) builder.params;
        // The params inflater carries the dialog's themed context. With a null parent and false,
        // the root's layout params are not applied.
        return params.inflater.inflate(layoutRes, null, false);
    }

    /** Gives text fields the theme's accent for their outline and hint, and room for an error. */
    public static void styleInputLayouts(com.google.android.material.textfield.TextInputLayout[] layouts) {
        for (com.google.android.material.textfield.TextInputLayout layout : layouts) {
            android.util.TypedValue value = new android.util.TypedValue();
            // Resolves references to the final colour. If the theme has no colorAccent the colours
            // stay as they are, but the error space is still enabled.
            if (layout.getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
                layout.setBoxStrokeColor(value.data);
                layout.setHintTextColor(android.content.res.ColorStateList.valueOf(value.data));
            }
            layout.setErrorEnabled(true);
        }
    }

    /** Opens the soft keyboard on the field as soon as the dialog shows. */
    public static void showKeyboard(androidx.appcompat.app.AlertDialog dialog, android.widget.EditText field) {
        if (dialog.getWindow() != null) {
            // Set before the dialog shows, so the keyboard opens when the window first gets focus.
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        field.requestFocus();
    }
}
