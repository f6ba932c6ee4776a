/*
 * Stores the title, message, buttons, cancelability and dismiss listener in fields, and builds the
 * AlertDialog from them only on the first show(). Before that, setters just record values, while
 * cancel, dismiss and isShowing do nothing or report false. After the dialog exists, setTitle,
 * setMessage and disableCancel also push their change to it. Button texts, listeners and the
 * dismiss listener are read only when the dialog is built.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

/** Lazily builds a Material progress dialog with an optional title, message and buttons. */
public final class MaterialProgressDialog implements DialogInterface {
    public final Context context;
    public final boolean useNeonTheme;

    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnDismissListener dismissListener;
    /** Created on the first {@link #show()}. */
    public AlertDialog dialog;
    public boolean cancelable = true;
    /**
     * Stays null until show() inflates the layout, so setMessage before then only stores the text.
     */
    public TextView messageView;

    public MaterialProgressDialog(Context context, boolean useNeonTheme) {
        this.context = context;
        this.useNeonTheme = useNeonTheme;
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void disableCancel() {
        cancelable = false;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            // A null message hides the view instead of leaving an empty line above the progress
            // content.
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public final void setTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    @Override
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void show() {
        if (dialog == null) {
            // The style is chosen once, at build time, from the flag given to the constructor.
            AlertDialogBuilder builder = useNeonTheme
                    ? new AlertDialogBuilder(new ContextThemeWrapper(context, R.style.MaterialDialogTheme_Neon))
                    : new AlertDialogBuilder(new ContextThemeWrapper(context, R.style.MaterialDialogTheme));
            DialogParams params = (DialogParams) builder.params;
            // Inflating against a throwaway FrameLayout without attaching lets the layout's root
            // params be resolved while the view stays free to hand to the dialog params.
            View content = LayoutInflater.from(params.context).inflate(
                    R.layout.dialog_material_progress,
                    new FrameLayout(params.context),
                    false
            );
            messageView = content.findViewById(R.id.tv_material_progress_message);
            params.contentView = content;
            if (title != null) {
                // Goes into the builder params because no dialog exists yet; later titles go
                // through setTitle.
                params.title = title;
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            // Runs after messageView is found so a message stored before the first show reaches
            // the new view.
            setMessage(message);
        }
        dialog.show();
    }
}
