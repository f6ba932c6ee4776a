/*
 * The setters only store values in params and return the builder for chaining. create copies
 * whatever was set into an AlertDialog.Builder and leaves unset parts out, and show is create
 * followed by show. Labels given as resource ids are resolved at once through the themed context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

/**
 * Collects a dialog's title, message, content view, choice items and buttons in params, then
 * builds an AlertDialog from them.
 */
public class AlertDialogBuilder {
    /**
     * The shared store that the setters fill and create reads; Analytics.inflateView also uses its
     * inflater.
     */
    public final DialogParams params;
    // The dialog window's background, when set (TypedHolder2's rating dialog).
    public android.graphics.drawable.Drawable background;

    public AlertDialogBuilder(Context context) {
        // DialogParams needs a themed context; a plain one is wrapped with its own theme.
        ContextThemeWrapper themed = context instanceof ContextThemeWrapper
                ? (ContextThemeWrapper) context
                : new ContextThemeWrapper(context, 0);
        this.params = new DialogParams(themed);
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // The text is looked up now, so later theme or locale changes don't reach it.
        params.title = params.context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.checkedItem = checkedItem;
        params.itemListener = listener;
        // checkable is what makes create use a radio list with checkedItem marked instead of a
        // plain item list.
        params.checkable = true;
        return this;
    }

    /**
     * Precedence when several are set: an icon Drawable wins over iconId, where 0 means no icon;
     * items win over adapter; contentView wins over customView. Buttons are added only when their
     * text is non-null.
     */
    public AlertDialog create() {
        DialogParams p = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context);
        if (p.title != null) {
            builder.setTitle(p.title);
        }
        if (p.icon != null) {
            builder.setIcon(p.icon);
        } else if (p.iconId != 0) {
            builder.setIcon(p.iconId);
        }
        if (p.message != null) {
            builder.setMessage(p.message);
        }
        if (p.items != null) {
            if (p.checkable) {
                builder.setSingleChoiceItems(p.items, p.checkedItem, p.itemListener);
            } else {
                builder.setItems(p.items, p.itemListener);
            }
        } else if (p.adapter != null) {
            builder.setAdapter(p.adapter, p.itemListener);
        }
        // contentView and customView both hold a custom view; contentView is used when both are set.
        if (p.contentView != null) {
            builder.setView(p.contentView);
        } else if (p.customView != null) {
            builder.setView(p.customView);
        }
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            builder.setNegativeButton(p.negativeText, p.negativeListener);
        }
        // Always applied, so the dialog takes whatever params.cancelable holds even if no setter
        // touched it.
        builder.setCancelable(p.cancelable);
        AlertDialog dialog = builder.create();
        // The background can only be set after create, because the window exists only then.
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
